package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** A run of its own, with a server of the test's that sends many notices and then ends the connection. */
public class ConnectionTest
{
    @Test
    public void linesComeUntilTheServerEndsTheConnection() throws Exception
    {
        Phone.start();
        ServerSocket server = new ServerSocket(0);
        ServerConfig2.serverUrl = "socket://127.0.0.1:" + server.getLocalPort();
        bs.connectPending = 1; // as if the check had said ready
        keys(DOWN, DOWN, FIRE);
        Socket andi = server.accept();
        OutputStream out = andi.getOutputStream();
        out.write(MessageCodec.packet(MessageCodec.LOGIN, "12345").getBytes("ISO-8859-1"));
        for (int i = 0; i <= 2000; i++)
            out.write(MessageCodec.packet(MessageCodec.NOTICE, "line " + i).getBytes("ISO-8859-1"));
        out.flush();
        waitFor(() -> "line 2000".equals(ChatLog.texts[99]));

        andi.shutdownOutput();
        waitFor(() -> "Connection lost!".equals(LoginPainter.statusMessage));
        assertEquals("line 2000", ChatLog.texts[99]);
    }
}
