/*
 * Stand-in for the multi-app runtime's PublicKeys: the key methods the runtime hands a canvas's keys to.
 */
package multime.misc;

public interface PublicKeys
{
    void __keyPressed(int keyCode);

    void __keyRepeated(int keyCode);

    void __keyReleased(int keyCode);
}
