/*
 * Stand-in for the multi-app runtime's MultiME (not served by any registry).
 * It runs a single MIDlet and hands every call on to MIDP.
 */
package multime;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import multime.misc.PublicKeys;

public final class MultiME
{
    public static PrintStream out = System.out;

    /** One app runs alone here: a class needs no registering. */
    public static void classLoaded(String name)
    {
    }

    public static RecordStore openRecordStore(String name, boolean create, String owner) throws RecordStoreException
    {
        return RecordStore.openRecordStore(name, create);
    }

    public static Image createImage(String path, String owner) throws IOException
    {
        return Image.createImage(path);
    }

    /** No other app shares the commands: each goes on to the app. */
    public static boolean previewCommandAction(Object listener, Command command, Displayable displayable)
    {
        return false;
    }

    /** As a phone's runtime does, a key that the app fails on leaves the app running. */
    public static void globalKeyPressed(PublicKeys canvas, int keyCode)
    {
        try
        {
            canvas.__keyPressed(keyCode);
        }
        catch (RuntimeException e)
        {
            e.printStackTrace(out);
        }
    }

    public static void globalKeyRepeated(PublicKeys canvas, int keyCode)
    {
        canvas.__keyRepeated(keyCode);
    }

    public static void globalKeyReleased(PublicKeys canvas, int keyCode)
    {
        canvas.__keyReleased(keyCode);
    }
}
