/*
 * Runs one session of the app's user andi against standin.ChatServer. A second user, budi, is a
 * raw socket in room lobby that sends lines and reads what the server relays. Tests run in name
 * order, each relying on the state the one before left: logged in, joined, then lines,
 * participants, a vote and the keep-alive. Server console output is captured so the last session
 * step can find andi's refresh packet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Arrays;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One session of andi's, in order, with budi as a plain socket in the same room. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionTest
{
    static final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    static Socket budi;
    static DataInputStream fromServer;

    @BeforeClass
    public static void start() throws Exception
    {
        // This is set before Phone.start, so the server's System.out.println lines land in
        // serverLog.
        System.setOut(new PrintStream(serverLog, true));
        Phone.start();
        LoginPainter.userId = "andi";
        LoginPainter.password = "rahasia";
        LoginPainter.roomName = "lobby";
        bs.connectPending = 1; // as if the check had said ready

        budi = new Socket("127.0.0.1", chatPort);
        // A missing packet makes read throw SocketTimeoutException after 10 s instead of hanging.
        budi.setSoTimeout(10000);
        fromServer = new DataInputStream(budi.getInputStream());
        // Budi's login sends the id and reads the challenge answer. It then sends a HASH built
        // from the challenge hash and "sandi123", the same value the server computes. Reading up
        // to the join notice leaves later reads starting after it.
        send(MessageCodec.encodeUserId("budi"));
        String challenge = MessageCodec.extractBody(read());
        send(MessageCodec.encodeLogin(MessageCodec.hashChallenge(challenge) + "sandi123"));
        send(MessageCodec.encodeJoinRoom("lobby"));
        readUntil("budi has joined");
    }

    static void send(String packet) throws IOException
    {
        OutputStream out = budi.getOutputStream();
        out.write(packet.getBytes("ISO-8859-1"));
        out.flush();
    }

    static String read() throws IOException
    {
        byte[] header = new byte[9];
        fromServer.readFully(header);
        // Header bytes 7 and 8 are the big-endian payload length. Returning header plus payload
        // keeps extractBody's index 15 valid.
        byte[] payload = new byte[(header[7] & 0xff) << 8 | header[8] & 0xff];
        fromServer.readFully(payload);
        return new String(header, "ISO-8859-1") + new String(payload, "ISO-8859-1");
    }

    /** budi's packets up to the one that holds the text */
    static String readUntil(String text) throws IOException
    {
        // Packets without the text are dropped; if none ever comes, the read timeout throws.
        for (String packet = read();; packet = read())
            if (packet.contains(text))
                return packet;
    }

    static void waitForLine(String name, String text) throws InterruptedException
    {
        waitFor(() -> name.equals(ChatLog.names[99]) && text.equals(ChatLog.texts[99]));
    }

    @Test
    public void a_logIn() throws Exception
    {
        keys(DOWN, DOWN, FIRE);
        assertEquals(2, bs.screenState);
        waitFor(() -> ServerConfig2.msgLoginSuccess.equals(LoginPainter.statusMessage));
        waitForLine("SERVER", "Welcome andi");
    }

    @Test
    public void b_joinARoomAndReadItsLines() throws Exception
    {
        keys(DOWN, FIRE);
        assertEquals(3, bs.screenState);
        // Waiting for andi's join notice ensures andi is a room member before budi's line is sent.
        readUntil("andi has joined");
        send(MessageCodec.encodeRoom("lobby", "budi", "halo andi"));
        waitForLine("budi", "halo andi");
        assertEquals("lobby", ChatLog.names[101]);
    }

    @Test
    public void c_sendALineAndNoEmptyOne() throws Exception
    {
        // The empty send comes first. Because the next packet budi reads must be "hai budi", any
        // packet for the empty line would fail the test.
        keys(FIRE);
        ((TextBox) current()).setString("");
        command("Send");
        ((TextBox) current()).setString("hai budi");
        command("Send");
        assertEquals(bv.canv, current());
        assertEquals("andi", ChatLog.names[99]);
        assertEquals("hai budi", ChatLog.texts[99]);

        String packet = read();
        // The server rebuilds the line from andi's login id and the text after the last US.
        assertEquals("\u001elobby\u001f\u001eandi\u001fhai budi", MessageCodec.extractBody(packet));
    }

    @Test
    public void d_linesOfAnyLengthReadWholeAndEmptyOnesSkipped() throws Exception
    {
        char[] longLine = new char[300];
        Arrays.fill(longLine, 'x');
        // The relayed text is 313 chars and its payload 319, so the length's high byte is 1.
        send(MessageCodec.encodeRoom("lobby", "budi", new String(longLine)));
        waitForLine("budi", new String(longLine));

        // its text is 30 long: the length byte before it is an RS
        send(MessageCodec.encodeRoom("lobby", "budi", "seventeen chars.."));
        waitForLine("budi", "seventeen chars..");

        send(MessageCodec.encodeRoom("lobby", "budi", ""));
        send(MessageCodec.encodeRoom("lobby", "budi", "after"));
        waitForLine("budi", "after");
        // An empty line sits between the other two; slot 98 still holding the earlier line shows
        // it was not kept.
        assertEquals("seventeen chars..", ChatLog.texts[98]);
    }

    @Test
    public void e_participantsAndAVoteToKick() throws Exception
    {
        keys(LEFT_SOFT, DOWN, FIRE);
        // The list arrives in the server's PARTICIPANTS answer on another thread, so state 4 is
        // awaited rather than asserted.
        waitFor(() -> bs.screenState == 4);
        assertEquals(2, LoginPainter.participantCount);
        // The server lists members in join order, and budi joined lobby before andi.
        assertEquals(Arrays.asList("budi", "andi"), Arrays.asList(LoginPainter.participants).subList(0, 2));

        keys(UP, FIRE); // the top row, budi
        assertEquals(3, bs.screenState);
        readUntil("A vote to kick budi");
    }

    @Test
    public void f_escapeAVoteToKickOneself() throws Exception
    {
        // The name is sent capitalised; the server lowercases it in its notice. The test expects
        // the app to leave the room, shown by the "andi has left" notice.
        send(MessageCodec.encodeVoteKick("lobby", "Andi"));
        readUntil("andi has left");
        waitForLine(ServerConfig2.selfLabel, ServerConfig2.msgTryRun);
    }

    @Test
    public void g_keepAliveWhileTheSessionIsOpen() throws Exception
    {
        new RefreshTask4().run();
        // The server logs each packet as the id followed by "type 0x" and the type in hex. So this
        // line shows a REFRESH packet arrived from andi.
        waitFor(() -> serverLog.toString().contains("andi type 0x2:"));
    }

    @Test
    public void matchCountCountsWherePartStands()
    {
        assertEquals(2, MessageCodec.matchCount("Login failed, failed again", "failed"));
        assertEquals(0, MessageCodec.matchCount("version 1.0", bs.edition));
    }
}
