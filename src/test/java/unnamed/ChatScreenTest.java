/*
 * Drives the chat screen through key presses on the headless phone. It checks ChatLog,
 * LoginPainter and bs fields, and the painted pixels. All tests share one started app with no
 * session, and each first presses the keys that reach the screen it needs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChatScreenTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Phone.start();
        LoginPainter.userId = "andi";
    }

    /**
     * bt.clearMessages runs first, so only these pairs are kept; the test expects each new line to
     * end in slot 99.
     */
    static void lines(String... namesAndTexts)
    {
        bt.clearMessages();
        for (int i = 0; i < namesAndTexts.length; i += 2)
        {
            ChatLog.names[100] = namesAndTexts[i];
            ChatLog.texts[100] = namesAndTexts[i + 1];
            bt.shiftMessages();
        }
    }

    /** whether the i-th of the five line rows, from the top, holds text */
    static boolean rowDrawn(int i)
    {
        // Row height is computed as drawChatScreen computes it, font height plus 3, with rows
        // starting at y 30. The probe is inset 2 px and made 4 px shorter, so it stays within one
        // row.
        int lineHeight = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight() + 3;
        return drawn(0x000000, 10, 30 + i * lineHeight + 2, 100, lineHeight - 4);
    }

    @Test
    public void keptLinesStandNewestLastAndScrollWithinThem()
    {
        keys(LEFT, LEFT, RIGHT, RIGHT);
        assertEquals(3, bs.screenState);
        lines("budi", "one", "budi", "two");
        // Two lines fill rows 3 and 4 only. UP cannot scroll because two kept lines do not exceed
        // the five-row page.
        assertFalse(rowDrawn(2));
        assertTrue(rowDrawn(3));
        assertTrue(rowDrawn(4));
        keys(UP);
        assertEquals(0, ChatLog.lineOffset);

        // After clearing, seven lines leave a and b above the page, so the offset can rise to 7
        // minus 5 = 2.
        lines("a", "1", "b", "2", "c", "3", "d", "4", "e", "5", "f", "6", "g", "7");
        assertEquals("c", ChatLog.names[95]);
        assertEquals("g", ChatLog.names[99]);
        keys(UP, UP, UP, UP);
        assertEquals(2, ChatLog.lineOffset);
        keys(DOWN, DOWN, DOWN);
        assertEquals(0, ChatLog.lineOffset);
    }

    @Test
    public void selectionStaysWithinEachScreensRows()
    {
        // These bounds come from MessageCodec.moveTo: state 1 holds the selection at 1 to 4, the
        // next screen at 1 to 2, the menu at 2 to 6, and the list at 1 to participantCount.
        keys(LEFT, LEFT, UP, UP, UP, UP, UP);
        assertEquals(1, LoginPainter.selectedIndex);
        keys(DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals(4, LoginPainter.selectedIndex);

        keys(RIGHT, DOWN, DOWN);
        assertEquals(2, LoginPainter.selectedIndex);
        keys(UP, UP);
        assertEquals(1, LoginPainter.selectedIndex);

        keys(RIGHT, LEFT_SOFT, UP);
        assertEquals(6, LoginPainter.selectedIndex);
        keys(DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals(2, LoginPainter.selectedIndex);
        keys(LEFT_SOFT);
        assertEquals(0, bs.menuOpen);

        // The body's leading RS yields an empty first entry, so three names are listed.
        MessageCodec.parseParticipants("\u001ebudi\u001ecitra\u001eandi");
        assertEquals(4, bs.screenState);
        keys(DOWN);
        assertEquals(1, LoginPainter.selectedIndex);
        keys(UP, UP, UP);
        assertEquals(3, LoginPainter.selectedIndex);
        keys(LEFT_SOFT);
        assertEquals(3, bs.screenState);
    }

    @Test
    public void highlightMarksTheUsersLinesUntilChosenAgain()
    {
        keys(LEFT, LEFT, RIGHT, RIGHT);
        lines("budi", "halo andi");
        keys(LEFT_SOFT, DOWN, DOWN, DOWN, FIRE);
        assertEquals(1, ChatLog.highlight);
        // Budi's line contains andi, the user id set in start, so its row gets the amber fill.
        assertTrue(drawn(0xf6b336, 20, 30, 120, 80));

        keys(LEFT_SOFT, DOWN, DOWN, DOWN, FIRE);
        assertEquals(0, ChatLog.highlight);
        assertFalse(drawn(0xf6b336, 20, 30, 120, 80));
    }
}
