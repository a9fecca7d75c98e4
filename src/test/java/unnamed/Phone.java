/*
 * Test harness that starts standin.ChatServer on two free loopback ports and points the app at
 * them through system properties. It then starts unnamed.bv in the headless emulator, with the
 * record store kept in memory. Tests get key presses, command presses, pixel probes and polling
 * waits. keys and command call settle so the event queue has caught up before asserts; waitFor
 * covers work done on other threads, such as socket reads.
 */
package unnamed;

import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The app in the phone, headless, as the emulator starts it, beside the stand-in server on loopback. */
final class Phone
{
    static int chatPort;

    static void start() throws Exception
    {
        chatPort = freePort();
        int httpPort = freePort();
        System.setProperty("serverUrl", "socket://127.0.0.1:" + chatPort);
        System.setProperty("versionUrl", "http://127.0.0.1:" + httpPort + "/jar/basic.txt");
        // ChatServer.main returns once its HTTP server and accept thread are running, so the app
        // can connect at once.
        standin.ChatServer.main(new String[] {"" + chatPort, "" + httpPort});
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.bv"});
        // Polls for up to about 10 s until bv.canv is the current screen and bs.connectPending is
        // no longer 0.
        waitFor(() -> bv.canv != null && current() == bv.canv && bs.connectPending != 0);
    }

    static int freePort() throws Exception
    {
        // Port 0 lets the OS pick a free port. The socket is closed before its number is returned,
        // so the server can bind to it later.
        try (ServerSocket socket = new ServerSocket(0))
        {
            return socket.getLocalPort();
        }
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(bv.canv.midlet).getDisplayAccess();
    }

    static Displayable current()
    {
        return display().getCurrent();
    }

    static void keys(int... codes)
    {
        for (int code : codes)
            display().keyPressed(code);
        settle();
    }

    /** waits until the phone has handled all that was posted to it */
    static void settle()
    {
        try
        {
            // A callSerially runnable runs after the events queued before it. Events handled in
            // the first round may queue more, which the second round waits past. Each wait gives
            // up after 5 s without failing.
            for (int round = 0; round < 2; round++) // a key may post a change of screen behind it
            {
                CountDownLatch done = new CountDownLatch(1);
                display().getDisplay().callSerially(done::countDown);
                done.await(5, TimeUnit.SECONDS);
            }
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** presses the command of that label on the current screen */
    static void command(String label) throws Exception
    {
        Displayable shown = current();
        // getCommands is reached by reflection with setAccessible. Only the first command with a
        // matching label is pressed; if none matches, the test fails.
        java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector<?>) commands.invoke(shown))
            if (((Command) command).getLabel().equals(label))
            {
                display().commandAction((Command) command, shown);
                settle();
                return;
            }
        fail("no command " + label);
    }

    /** paints the canvas and tells whether the colour stands in the rectangle */
    static boolean drawn(int colour, int x, int y, int width, int height)
    {
        // Paints into an offscreen image of the canvas size, so the probe sees what paint draws
        // now without waiting for a repaint.
        Image image = Image.createImage(bv.canv.getWidth(), bv.canv.getHeight());
        bv.canv.paint(image.getGraphics());
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, x, y, width, height);
        for (int pixel : pixels)
            if ((pixel & 0xffffff) == colour)
                return true;
        return false;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Polls every 20 ms, about 10 s in all, before failing.
        for (int i = 0; i < 500; i++)
        {
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
}
