/*
 * Checks start-up with no session: the login screen and its status line, the licence check, typed
 * fields kept in the record store, and join and send without a connection. The version file from
 * standin.ChatServer names no edition, so bs.connectPending is expected at 2 and login stays shut.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
    }

    @Before
    public void toFirstRowOfLoginScreen()
    {
        // On the login screen UP stops at row 1, so three presses always reach the first row.
        keys(LEFT, LEFT, UP, UP, UP);
    }

    @Test
    public void loginScreenIsDrawnWithStatus()
    {
        assertEquals(1, bs.screenState);
        assertTrue("status line", drawn(0xff0000, 0, 150, 176, 12));
    }

    @Test
    public void keepAliveWaitsForASession()
    {
        new RefreshTask4().run();
        // With no session the keep-alive is expected to open nothing, leaving bt.outputStream
        // null.
        assertNull(bt.outputStream);
    }

    @Test
    public void licenceCheckRefusesAndLoginStaysShut() throws Exception
    {
        assertEquals(2, bs.connectPending);
        keys(DOWN, DOWN, FIRE);
        assertEquals(ServerConfig2.msgDisabled, LoginPainter.statusMessage);
        assertEquals(1, bs.screenState);
        // The pause gives any connect attempt time to happen before checking that no stream
        // exists.
        Thread.sleep(300);
        assertNull(bt.outputStream);

        // Nothing listens on a port just freed, so the version fetch fails and the check is
        // expected to report "Connection error!" with connectPending 3.
        ServerConfig2.versionUrl = "http://127.0.0.1:" + freePort() + "/jar/basic.txt";
        new LoginCheckThread2().run();
        assertEquals(3, bs.connectPending);
        assertEquals("Connection error!", LoginPainter.statusMessage);
    }

    @Test
    public void typedFieldsAreKeptInTheRecordStore() throws Exception
    {
        keys(DOWN, FIRE); // the password first, into a new store
        ((TextBox) current()).setString("rahasia");
        command("Ok");
        keys(UP, FIRE);
        ((TextBox) current()).setString("andi");
        command("Ok");
        keys(RIGHT, FIRE);
        ((TextBox) current()).setString("lobby");
        command("Ok");
        keys(FIRE);
        ((TextBox) current()).setString("elsewhere");
        // Back drops the text typed on this screen, so the room name stays "lobby".
        command("Back");
        assertEquals(bv.canv, current());
        assertEquals("lobby", LoginPainter.roomName);

        LoginPainter.userId = LoginPainter.password = LoginPainter.roomName = "";
        // The fields are blanked before bs is rebuilt, so the asserts show the values come back
        // from the in-memory record store.
        new bs(bv.canv.midlet);
        assertEquals("andi", LoginPainter.userId);
        assertEquals("rahasia", LoginPainter.password);
        assertEquals("lobby", LoginPainter.roomName);
    }

    @Test
    public void withNoSessionJoiningAndSendingTellTheConnectionIsLost() throws Exception
    {
        keys(RIGHT, DOWN, FIRE);
        assertEquals(3, bs.screenState);
        assertEquals("Connection lost!", LoginPainter.statusMessage);
        keys(FIRE);
        ((TextBox) current()).setString("halo");
        command("Send");
        assertEquals(bv.canv, current());
    }
}
