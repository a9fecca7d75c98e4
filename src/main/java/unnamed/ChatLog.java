/*
 * Paints the chat screen from shared static arrays. It draws the room name from names slot 101,
 * then a window of pageSize kept lines ending lineOffset slots above slot 99, then either the five
 * menu items or the two plain soft keys. MessageCodec.selectUp and selectDown change lineOffset,
 * which the next paint reads.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class ChatLog
{
    /** senders: slots up to 99 kept, 100 a new line, 101 the room */
    public static String[] names;
    public static String[] texts;
    public static int highlight;
    public static int pageSize;
    public static int lineOffset;

    static
    {
        MultiME.classLoaded("cf");
    }

    public static void drawChatScreen(final Graphics g,
        final int width,final int height)
    {
        // The font is fetched again on every paint, and its height sets the row spacing used
        // below.
        LoginPainter.lfont=Font.getFont(LoginPainter.fontFaces[0],
            LoginPainter.fontStyles[0],LoginPainter.fontSizes[0]);
        g.setFont(LoginPainter.lfont);
        g.setColor(0x00ffffff);
        g.fillRect(0,0,width,height);

        g.setColor(0x00ff0000);
        g.drawString(ChatLog.names[101],10,10,Graphics.TOP|Graphics.LEFT);

        // the kept lines, newest at the bottom
        int lineHeight=LoginPainter.lfont.getHeight()+3;
        int y=30;
        // With pageSize 5 and lineOffset 0 this draws slots 95 to 99, newest last; lineOffset 2
        // moves the window to slots 93 to 97. Each drawn slot must hold a non-null name.
        for (int i=100-ChatLog.pageSize-ChatLog.lineOffset;i<100-ChatLog.lineOffset;++i)
        {
            // A slot with an empty name draws as an empty row, without the ": " separator.
            String line=ChatLog.names[i].length()>0?ChatLog.names[i]+": "+ChatLog.texts[i]:"";
            // The id may match anywhere in the row, sender name included, so the user's own lines
            // are filled too.
            if (ChatLog.highlight==1&&LoginPainter.userId.length()>0
                &&MessageCodec.matchCount(line,LoginPainter.userId)>0)
            {
                g.setColor(0x00f6b336);
                g.fillRect(8,y,width-16,lineHeight);
            }
            g.setColor(0x00000000);
            g.drawString(line,10,y+1,Graphics.TOP|Graphics.LEFT);
            y+=lineHeight;
        }

        if (bs.menuOpen==1)
        {
            y=height-LoginPainter.lfont.getHeight()-25;
            y=LoginPainter.drawItem(g,"Keluar",10,y,width,2);
            // This label follows bs.highlightOn, while the row fill above follows
            // ChatLog.highlight.
            y=LoginPainter.drawItem(g,bs.highlightOn==1?"Highlight off":"Highlight on",10,y,width,3);
            y=LoginPainter.drawItem(g,"Hapus",10,y,width,4);
            y=LoginPainter.drawItem(g,"Peserta",10,y,width,5);
            LoginPainter.drawItem(g,"Tinggalkan room",10,y,width,6);
            LoginPainter.drawSoftKeys(g,width,height,"Kembali","Pilih");
        }
        else
        {
            LoginPainter.drawSoftKeys(g,width,height,"Menu","Tulis");
        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cf");
    }

    public static void staticSuperCleaningRoutine()
    {
        names=null;
        texts=null;
        highlight=0;
        pageSize=0;
        lineOffset=0;
    }
}
