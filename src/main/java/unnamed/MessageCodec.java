/*
 * Builds and reads chat packets as strings of chars 0 to 255. Each packet is a 9-char header (char
 * 2, a 2-char type, four zero chars, the 2-char payload length), then a 6-char prefix, then the
 * text, so the body always starts at index 15. The encoders wrap each request's text. split turns
 * a body into the shared entries array, which extractName and extractMessage read. Up and down
 * keys step LoginPainter.selectedIndex or ChatLog.lineOffset.
 */
package unnamed;

import multime.MultiME;

public final class MessageCodec
{
    /** packet types */
    public static final int NOTICE=0x0000;
    public static final int REFRESH=0x0002;
    public static final int LOGIN=0x00c8;
    public static final int HASH=0x00c9;
    public static final int ROOM=0x01f4;
    public static final int JOIN=0x02bd;
    public static final int LEAVE=0x02be;
    public static final int PARTICIPANTS=0x02c4;
    public static final int VOTE=0x02c6;

    /** opens an entry */
    public static final String RS="\u001e";
    /** parts an entry's name from its message */
    public static final String US="\u001f";

    public static String[] entries;
    public static int entryCount;

    static
    {
        MultiME.classLoaded("ce");
    }

    /**
     * Writes the low 8*bytes bits of value high byte first. For example, number(0x02bd,2) gives
     * chars 0x02 and 0xbd, and any higher bits are dropped.
     */
    private static String number(int value,int bytes)
    {
        String s="";
        for (int i=bytes-1;i>=0;--i)
        {
            s=s+(char)((value>>(8*i))&0xff);
        }
        return s;
    }

    /** a whole packet: header, then one field holding the text */
    public static String packet(int type,String text)
    {
        // packet(LOGIN,"ab") gives 17 chars: 2, 0x00 0xc8, four zeros, 0x00 0x08 (text length plus
        // the 6 prefix chars), 0x00 0x01, 0 0 0 2, then "ab".
        return (char)2+number(type,2)+number(0,4)+number(text.length()+6,2)
            +number(1,2)+number(text.length(),4)+text;
    }

    public static String encodeUserId(String id)
    {
        return packet(LOGIN,id);
    }

    public static String hashChallenge(String challenge)
    {
        // encodeLogin hashes its argument once more. So encodeLogin(hashChallenge(c)+password)
        // sends the decimal hashCode of that joined string, which is the value standin.ChatServer
        // checks.
        return String.valueOf(challenge.hashCode());
    }

    public static String encodeLogin(String hash)
    {
        return packet(HASH,String.valueOf(hash.hashCode()));
    }

    public static String encodeJoinRoom(String room)
    {
        return packet(JOIN,room);
    }

    public static String encodeLeaveRoom(String room)
    {
        return packet(LEAVE,room);
    }

    public static String encodeRoom(String room,String user,String message)
    {
        return packet(ROOM,RS+room+US+RS+user+US+message);
    }

    public static String encodeParticipantsRequest(String room)
    {
        return packet(PARTICIPANTS,room);
    }

    public static String encodeVoteKick(String to,String message)
    {
        return packet(VOTE,RS+to+US+message);
    }

    public static String encodeRefresh()
    {
        return packet(REFRESH,"");
    }

    /** the times part stands in s */
    public static int matchCount(String s,String part)
    {
        int count=0;
        for (int i=s.indexOf(part);i>=0;i=s.indexOf(part,i+1))
        {
            count++;
        }
        return count;
    }

    public static String extractBody(String packet)
    {
        return packet.substring(15);
    }

    /** the name up to the next US: after the first RS of a packet's text, or from an entry's start */
    public static String extractName(String s)
    {
        // In a packet the body opens with RS at index 15, so start is 16 and the room name is
        // returned. An entry holds no RS, so indexOf gives -1 and start becomes 0. With no US
        // after start, substring throws StringIndexOutOfBoundsException.
        int start=s.indexOf(RS,15)+1;
        return s.substring(start,s.indexOf(US,start));
    }

    public static String extractRoom(String packet)
    {
        return extractName(packet);
    }

    public static String extractMessage(String entry)
    {
        // With no US, -1 plus 1 gives 0 and the whole entry is returned.
        return entry.substring(entry.indexOf(US)+1);
    }

    private static void split(String text)
    {
        // There is one more entry than RS marks. A body that opens with RS gives an empty first
        // entry, and text with no RS gives a single entry. Every split overwrites entries and
        // entryCount.
        entryCount=matchCount(text,RS)+1;
        entries=new String[entryCount];
        int start=0;
        for (int i=0;i<entryCount;++i)
        {
            int end=text.indexOf(RS,start);
            if (end<0)
            {
                end=text.length();
            }
            entries[i]=text.substring(start,end);
            start=end+1;
        }
    }

    public static void recordPacket(String packet)
    {
        split(extractBody(packet));
    }

    /** puts the participants into the list and shows it */
    public static int parseParticipants(String body)
    {
        // For RS budi RS citra RS andi, split gives 4 entries with the first empty. The loop
        // copies entries 1 to 3, at most 25 names, and participantCount becomes 3.
        split(body);
        int count=0;
        while (count+1<entryCount&&count<25)
        {
            LoginPainter.participants[count]=entries[count+1];
            count++;
        }
        LoginPainter.participantCount=count;
        bs.screenState=4;
        bv.canv.repaint();
        return count;
    }

    private static void moveTo(int row)
    {
        // Steps one toward row and stops on it, so repeated keys settle on row.
        if (LoginPainter.selectedIndex<row)
        {
            LoginPainter.selectedIndex++;
        }
        else if (LoginPainter.selectedIndex>row)
        {
            LoginPainter.selectedIndex--;
        }
    }

    public static void selectUp(int screenState)
    {
        if (screenState==3&&bs.menuOpen==0)
        {
            // Counts the non-empty names in slots 0 to 99, so every slot must be non-null. With 7
            // kept lines and pageSize 5 the offset stops at 2; when kept is at most pageSize, the
            // offset stays 0.
            int kept=0;
            for (int i=0;i<100;++i)
            {
                if (ChatLog.names[i].length()>0)
                {
                    kept++;
                }
            }
            if (ChatLog.lineOffset<kept-ChatLog.pageSize)
            {
                ChatLog.lineOffset++;
            }
        }
        else
        {
            // UP moves toward row 6 in state 3, toward participantCount in state 4 and toward 1
            // elsewhere. selectDown moves toward 1 in state 4, toward 4 in state 1 and toward 2
            // elsewhere.
            moveTo(screenState==3?6:screenState==4?LoginPainter.participantCount:1);
        }
    }

    public static void selectDown(int screenState)
    {
        if (screenState==3&&bs.menuOpen==0)
        {
            if (ChatLog.lineOffset>0)
            {
                ChatLog.lineOffset--;
            }
        }
        else
        {
            moveTo(screenState==1?4:screenState==4?1:2);
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ce");
    }

    public static void staticSuperCleaningRoutine()
    {
        entries=null;
        entryCount=0;
    }
}
