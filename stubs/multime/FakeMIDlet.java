/*
 * Stand-in for the multi-app runtime's FakeMIDlet: a plain MIDlet, so the phone starts the app itself.
 */
package multime;

import javax.microedition.midlet.MIDlet;

public abstract class FakeMIDlet extends MIDlet
{
}
