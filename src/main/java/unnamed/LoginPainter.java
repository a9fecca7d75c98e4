/*
 * Draws the login and room-entry screens onto an MIDP Graphics from static state shared with the
 * rest of the program. paintLogin and paintRoom clear the screen, draw soft keys, then place text
 * fields and buttons through drawTextField and drawButton, which return the y for the next
 * control. Each control carries a row number and is outlined when it equals selectedIndex. lfont
 * is built by paintLogin, paintRoom and drawButton, while drawSoftKeys, drawItem and drawList only
 * read it, so one of the builders must run first.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class LoginPainter
{
    /**
     * Shown by paintRoom under the banner; LoginCheckThread2 sets it on a connection error.
     */
    public static String statusMessage;
    public static String[] participants;
    /**
     * Row number of the focused control: paintLogin uses 1 for ID, 2 for password, 3 for Login and
     * 4 for Setup; paintRoom uses 1 for the room field and 2 for Masuk.
     */
    public static int selectedIndex;
    public static String userId;
    /** password */
    public static String password;
    /** room name */
    public static String roomName;
    /** logo image */
    public static Image logo;
    public static int participantCount;
    /**
     * Only index 0 of these three arrays is read here, which gives a plain, small, system font.
     */
    public static int[] fontStyles;
    public static int[] fontSizes;
    public static int[] fontFaces;
    /**
     * Stays null until a paint method or drawButton builds it; staticSuperCleaningRoutine nulls it
     * again.
     */
    public static Font lfont;

    /**
     * Defaults for the screens; staticClinitSuperClone repeats these assignments to restore them
     * after staticSuperCleaningRoutine.
     */
    static
    {
        MultiME.classLoaded("cg");

        LoginPainter.statusMessage="";
        LoginPainter.userId="";
        LoginPainter.password="";
        LoginPainter.roomName="UET";
        LoginPainter.participantCount=0x00000000/*0*/;
        LoginPainter.fontStyles=new int[]
        {
            Font.STYLE_PLAIN,Font.STYLE_BOLD,Font.STYLE_ITALIC};
        LoginPainter.fontSizes=new int[]
        {
            Font.SIZE_SMALL,Font.SIZE_MEDIUM,Font.SIZE_LARGE};
        LoginPainter.fontFaces=new int[]
        {
            Font.FACE_SYSTEM,Font.FACE_MONOSPACE,Font.FACE_PROPORTIONAL};
    }

    public static void paintLogin(final Graphics g,
        final int width,final int height)
    {
        g.setColor(0x00ffffff/*16777215*/);
        g.fillRect(0x00000000/*0*/,0x00000000/*0*/,
            width,height);

        // draws logo image and text fields on the screen
        try
        {
            // The logo is reloaded on every repaint; if loading throws, only "error" is printed
            // and logo keeps its previous value.
            LoginPainter.logo=MultiME.createImage(
            		//the path of the logo image
            		"/mig33.png","cg");
        }
        catch (final Exception e)
        {
            MultiME.out.println("error");
        }

        int drawY=0x00000000/*0*/;
        LoginPainter.lfont=Font.getFont(LoginPainter.fontFaces[0x00000000],
            LoginPainter.fontStyles[0x00000000],
            LoginPainter.fontSizes[0x00000000]);
        g.setFont(LoginPainter.lfont);
        // Drawn after lfont is set because drawSoftKeys reads lfont.
        LoginPainter.drawSoftKeys(g,width,height,"Keluar","Pilih");

        // logo is drawn
        g.drawImage(LoginPainter.logo,
            width/0x00000002/*2*/,
            height/0x00000002/*2*/+0x0000001e/*30*/,
            Graphics.HCENTER|Graphics.VCENTER);

        // login name
        drawY=LoginPainter.drawTextField(g,LoginPainter.userId,"Tulis ID kamu",
            0x0000000a/*10*/,0x00000014/*20*/,width,0x00000001/*1*/);
        String masked;

        masked="";
        int i=0x00000000/*0*/;
        // One asterisk per password character, so a four-character password shows as ****.
        while (i<LoginPainter.password.length())
        {
            masked=new StringBuffer().append(masked).append("*").toString();

            i++;
        }
        //password
        drawY=LoginPainter.drawTextField(g,masked,"Password :",
            0x0000000a/*10*/,drawY,width,0x00000002/*2*/);
        // Tracing y: the ID field starts at 20 and returns 56, and the password field returns 92.
        // This gap puts Login at 97, and Setup then lands at 125.
        drawY+=0x00000005/*5*/;

        drawY=LoginPainter.drawButton(g,0x0000000a/*10*/,
            drawY,"Login",
            0x00000003/*3*/);
        drawY=LoginPainter.drawButton(g,0x0000000a/*10*/,
            drawY,"Setup",
            0x00000004/*4*/);

        g.setColor(0x00ff0000/*16711680*/);
        // LoginCheckThread2 sets 1, 2 or 3 after its check, and 0 has its own line; any other
        // value draws no status line.
        if (bs.connectPending==0x00000000/*0*/)
        {
            g.drawString("Mohon tunggu...",0x0000000a/*10*/,0x00000096/*150*/,
                Graphics.TOP|Graphics.LEFT);
        }
        else if (bs.connectPending==0x00000001/*1*/)
        {
            g.drawString("Sudah siap...!!",0x0000000a/*10*/,0x00000096/*150*/,
                Graphics.TOP|Graphics.LEFT);
        }
        else if (bs.connectPending==0x00000002/*2*/)
        {
            g.drawString("Software currently disabled!",0x0000000a/*10*/,0x00000096/*150*/,
                Graphics.TOP|Graphics.LEFT);
        }
        else if (bs.connectPending==0x00000003/*3*/)
        {
            g.drawString("connection error!",0x0000000a/*10*/,0x00000096/*150*/,
                Graphics.TOP|Graphics.LEFT);
        }
    }

    /**
     * Room-entry screen: the room name text, statusMessage in a box framed from y 30 to 70, the
     * room field at y 73 as row 1 and the Masuk button at y 115 as row 2. Unlike paintLogin, it
     * ignores the helpers' returned y and uses fixed coordinates.
     */
    public static void paintRoom(final Graphics g,
        int width,int height)
    {
        LoginPainter.lfont=Font.getFont(LoginPainter.fontFaces[0x00000000],
            LoginPainter.fontStyles[0x00000000],
            LoginPainter.fontSizes[0x00000000]);
        g.setFont(LoginPainter.lfont);
        g.setColor(0x00ffffff/*16777215*/);
        g.fillRect(0x00000000/*0*/,0x00000000/*0*/,
            width,height);
        LoginPainter.drawSoftKeys(g,width,height,"Kembali","Ok");

        g.setColor(0x00000000/*0*/);
        g.drawString(LoginPainter.roomName,0x0000000d/*13*/,0x0000005a/*90*/,
            Graphics.TOP|Graphics.LEFT);

        g.setColor(0x00ff0000/*16711680*/);
        g.drawString("<< www.portal.example >>",0x0000000a/*10*/,
            0x0000000a/*10*/,Graphics.TOP|Graphics.LEFT);
        g.drawString(LoginPainter.statusMessage,0x0000000e/*14*/,0x00000020/*32*/,
            Graphics.TOP|Graphics.LEFT);

        g.setColor(0x00000000/*0*/);
        g.drawRect(0x0000000a/*10*/,0x0000001e/*30*/,
            width-0x00000014/*20*/,0x00000028/*40*/);

        LoginPainter.drawTextField(g,LoginPainter.roomName,"Tulis nama room",
            0x0000000a/*10*/,0x00000049/*73*/,width,
            0x00000001/*1*/);
        LoginPainter.drawButton(g,0x0000000a/*10*/,
            0x00000073/*115*/,
            "Masuk",
            0x00000002/*2*/);
    }

    /**
     * Sizes the button to its label, stringWidth plus 12 wide and font height plus 6 tall, so a
     * 25-pixel label gets a 37-pixel box. When row equals selectedIndex it adds an outline 2
     * pixels outside the box. Returns y plus 28 whatever the font height.
     */
    private static int drawButton(final Graphics g,
        final int x,int y,
        final String label,final int row)
    {
        LoginPainter.lfont=Font.getFont(LoginPainter.fontFaces[0x00000000],
            LoginPainter.fontStyles[0x00000000],
            LoginPainter.fontSizes[0x00000000]);
        g.setFont(LoginPainter.lfont);
        g.setColor(0x007fe881/*8372865*/);
        g.fillRect(x,y,
            (LoginPainter.lfont.stringWidth(label)
                +0x0000000c/*12*/),
            (LoginPainter.lfont.getHeight()+0x00000006/*6*/));

        g.setColor(0x00f6b336/*16105782*/);
        g.drawRect(x,y,
            (LoginPainter.lfont.stringWidth(label)
                +0x0000000c/*12*/),
            (LoginPainter.lfont.getHeight()+0x00000006/*6*/));

        if (LoginPainter.selectedIndex==row)
        {
            g.setColor(0x00ed826e/*15637614*/);
            g.drawRect(x-0x00000002/*2*/,y-0x00000002/*2*/,
                (LoginPainter.lfont.stringWidth(label)
                    +0x00000010/*16*/),
                (LoginPainter.lfont.getHeight()+0x0000000a/*10*/));
         
        }
        g.setColor(0x00000000/*0*/);
        g.drawString(label,x+0x00000006/*6*/,y+0x00000003/*3*/,
            Graphics.TOP|Graphics.LEFT);
        y+=0x0000001c/*28*/;
        return y;
    }

    /**
     * Draws the label at y, then a 15-pixel box at y+17 that is screenWidth minus 2x wide (156 for
     * a 176-wide screen with x 10), with the text inset 3 pixels. The selection outline's left
     * edge is fixed at 8, so it surrounds the box by 2 pixels when x is 10, as in every call here.
     * Returns y plus 36.
     */
    private static int drawTextField(final Graphics g,
        final String text,final String label,
        final int x,int y,final int screenWidth,
        final int row)
    {
        g.setColor(0x00000000/*0*/);
        g.drawString(label,x,y,
            Graphics.TOP|Graphics.LEFT);
        g.setColor(0x00f6b336/*16105782*/);
        g.drawRect(x,y+0x00000011/*17*/,
            screenWidth-0x00000002/*2*/*x,0x0000000f/*15*/);
        g.setColor(0x00000000/*0*/);
        g.drawString(text,x+0x00000003/*3*/,
            y+0x00000011/*17*/,
            Graphics.TOP|Graphics.LEFT);

        if (LoginPainter.selectedIndex==row)
        {
            g.setColor(0x00ed826e/*15637614*/);
            g.drawRect(0x00000008/*8*/,y+0x0000000f/*15*/,
                screenWidth-0x00000002/*2*/*x+0x00000004/*4*/,
                0x00000013/*19*/);
        }
        y+=0x00000024/*36*/;
        return y;
    }

    /**
     * Paints a 15-pixel bar along the bottom and a double border around the screen in the same
     * colour. It then writes the two labels in white, the left one at x 5 and the right one
     * right-aligned 5 pixels from the edge. lfont must already be built.
     */
    public static void drawSoftKeys(final Graphics g,
        final int width,final int height,
        final String lsoft,final String rsoft)
    {
        g.setFont(LoginPainter.lfont);

        g.setColor(0x00f6b336/*16105782*/);

        g.fillRect(0x00000000/*0*/,height-0x0000000f/*15*/,
            width,0x0000000f/*15*/);

        g.drawRect(0x00000000/*0*/,0x00000000/*0*/,
            width-0x00000001/*1*/,height);
        g.drawRect(0x00000001/*1*/,0x00000001/*1*/,
            width-0x00000003/*3*/,height-0x00000001/*1*/);
      
        g.setColor(0x00ffffff/*16777215*/);

        g.drawString(lsoft,0x00000005/*5*/,height-0x0000000f/*15*/,
            Graphics.TOP|Graphics.LEFT);
        g.drawString(rsoft,width-0x00000005/*5*/,
            height-0x0000000f/*15*/,Graphics.TOP|Graphics.RIGHT);
    }

    /**
     * One list entry, a bar a third of screenWidth wide plus 24 or 25, highlighted when row equals
     * selectedIndex. Returns y minus font height minus 6, so repeated calls stack upward: with a
     * 13-pixel font, y 100 gives 81.
     */
    public static int drawItem(final Graphics g,
        final String label,final int x,int y,
        final int screenWidth,final int row)
    {
        g.setFont(LoginPainter.lfont);
        if (LoginPainter.selectedIndex==row)
        {
            g.setColor(0x00f6b336/*16105782*/);
            g.fillRect(x+0x00000001/*1*/,y,
                (screenWidth/0x00000003/*3*/
                    +0x00000019/*25*/),
                (LoginPainter.lfont.getHeight()+
                    0x00000005/*5*/));
               
        }
        else
        {
            g.setColor(0x007fe881/*8372865*/);
            g.fillRect(x,y,
                (screenWidth/0x00000003/*3*/
                    +0x00000018/*24*/),
                (LoginPainter.lfont.getHeight()+
                    0x00000005/*5*/));
        }
        g.setColor(0x00000000/*0*/);
        g.drawString(label,x+0x00000005/*5*/,y+0x00000002/*2*/,
            Graphics.TOP|Graphics.LEFT);
        return y-LoginPainter.lfont.getHeight()-0x00000006/*6*/;
    }

    /**
     * Draws count rows downward, font height plus 3 apart, with the text of items[i] but the
     * selection tested against rows[count-i-1], so rows is read in reverse. Both arrays need at
     * least count entries.
     */
    public static void drawList(final Graphics g,
        final String[] items,final int x,int y,
        final int width,final int count,
        final int[] rows)
    {
        int drawnIndex=0x00000000/*0*/;
        while (drawnIndex<count)
        {
            g.setFont(LoginPainter.lfont);
            if (LoginPainter.selectedIndex==rows[count-drawnIndex-0x00000001/*1*/])
            {
                g.setColor(0x00f6b336/*16105782*/);
                g.fillRect(x,y,
                    width-0x00000002/*2*/*x,
                    (LoginPainter.lfont.getHeight()+
                        0x00000002/*2*/));

                // scrolls the list so the selected row stays on screen
                if (y+LoginPainter.lfont.getHeight()+
                    0x00000002/*2*/>bs.canvasHeight-
                    0x00000014/*20*/&&drawnIndex!=count-
                    0x00000001/*1*/)
                {
                    // When the selected row's bottom passes canvasHeight minus 20 and it is not
                    // the last row, the list shifts up one row height. With a 13-pixel font and a
                    // 208-pixel canvas, a row at y 180 ends at 195, past 188, so scrollOffset
                    // drops by 16.
                    bs.scrollOffset-=LoginPainter.lfont.getHeight()+
                        0x00000003/*3*/;
                }
                if (y<0x00000014/*20*/&&drawnIndex!=
                    0x00000000/*0*/)
                {
                    // Mirror case: a selected row above y 20 that is not the first shifts the list
                    // down one row height.
                    bs.scrollOffset+=LoginPainter.lfont.getHeight()+
                        0x00000003/*3*/;
                }
            }
            else
            {
                g.setColor(0x007fe881/*8372865*/);
                g.fillRect(x,y,
                    width-0x00000002/*2*/*x,
                    (LoginPainter.lfont.getHeight()+
                        0x00000002/*2*/));
            }
            g.setColor(0x00000000/*0*/);
            g.drawString(items[drawnIndex],x+0x00000005/*5*/,
                y+0x00000002/*2*/,
                Graphics.TOP|Graphics.LEFT);
            y+=LoginPainter.lfont.getHeight()+
                0x00000003/*3*/;

            drawnIndex++; 
        }
    }

    /**
     * Reruns the static initializer's assignments, restoring defaults and fresh font arrays.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("cg");

        LoginPainter.statusMessage="";
        LoginPainter.userId="";
        LoginPainter.password="";
        LoginPainter.roomName="UET";
        LoginPainter.participantCount=0x00000000/*0*/;
        LoginPainter.fontStyles=new int[]
        {
            Font.STYLE_PLAIN,Font.STYLE_BOLD,Font.STYLE_ITALIC};
        LoginPainter.fontSizes=new int[]
        {
            Font.SIZE_SMALL,Font.SIZE_MEDIUM,Font.SIZE_LARGE};
        LoginPainter.fontFaces=new int[]
        {
            Font.FACE_SYSTEM,Font.FACE_MONOSPACE,Font.FACE_PROPORTIONAL};
    }

    /**
     * Drops the strings, logo and font and zeroes selectedIndex and participantCount, but keeps
     * the three font arrays. paintLogin calls password.length(), so staticClinitSuperClone must
     * run before the next login paint.
     */
    public static void staticSuperCleaningRoutine()
    {
        LoginPainter.statusMessage=null;
        LoginPainter.participants=null;
        LoginPainter.selectedIndex=0x00000000/*0*/;
        LoginPainter.userId=null;
        LoginPainter.password=null;
        LoginPainter.roomName=null;
        LoginPainter.logo=null;
        LoginPainter.participantCount=0x00000000/*0*/;

        LoginPainter.lfont=null;
    }

    public LoginPainter()
    {
        super();
    }

}
