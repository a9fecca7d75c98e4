package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class LoginPainter
{
    public static String statusMessage;
    public static String[] participants;
    public static int selectedIndex;
    public static String userId;
    /** password */
    public static String password;
    /** room name */
    public static String roomName;
    /** logo image */
    public static Image logo;
    public static int participantCount;
    public static int[] fontStyles;
    public static int[] fontSizes;
    public static int[] fontFaces;
    public static Font lfont;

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
            0x00000000/*0*/,0x00000001/*1*/,0x00000002/*2*/};
        LoginPainter.fontSizes=new int[]
        {
            0x00000008/*8*/,0x00000000/*0*/,0x00000010/*16*/};
        LoginPainter.fontFaces=new int[]
        {
            0x00000000/*0*/,0x00000020/*32*/,0x00000040/*64*/};
    }

    public static void paintLogin(final Graphics g,
        final int width,final int height)
    {
        g.setColor(0x00ffffff/*16777215*/);
        g.fillRect((int)0x00000000/*0*/,(int)0x00000000/*0*/,
            (int)width,(int)height);

        // draws logo image and text fields on the screen
        try
        {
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
        LoginPainter.drawSoftKeys(g,width,height,"Keluar","Pilih");

        // logo is drawn
        g.drawImage(LoginPainter.logo,(int)
            ((int)width/(int)0x00000002/*2*/),
            (int)(((int)height/(int)0x00000002/*2*/)+0x0000001e/*30*/),
            (int)0x00000003/*3*/);

        // login name
        drawY=LoginPainter.drawTextField(g,LoginPainter.userId,"Tulis ID kamu",
            (int)0x0000000a/*10*/,(int)0x00000014/*20*/,(int)width,(int)0x00000001/*1*/);
        String masked;

        masked="";
        int i=0x00000000/*0*/;
        while (i<LoginPainter.password.length())
        {
            masked=new StringBuffer().append(masked).append("*").toString();

            i++;
        }
        //password
        drawY=LoginPainter.drawTextField(g,masked,"Password :",
            (int)0x0000000a/*10*/,(int)drawY,(int)width,(int)0x00000002/*2*/);
        drawY+=0x00000005/*5*/;

        drawY=LoginPainter.drawButton(g,(int)0x0000000a/*10*/,
            (int)drawY,"Login",
            (int)0x00000003/*3*/);
        drawY=LoginPainter.drawButton(g,(int)0x0000000a/*10*/,
            (int)drawY,"Setup",
            (int)0x00000004/*4*/);

        g.setColor(0x00ff0000/*16711680*/);
        if (bs.connectPending==0x00000000/*0*/)
        {
            g.drawString("Mohon tunggu...",(int)0x0000000a/*10*/,(int)0x00000096/*150*/,
                (int)0x00000014/*20*/);
        }
        else if (bs.connectPending==0x00000001/*1*/)
        {
            g.drawString("Sudah siap...!!",(int)0x0000000a/*10*/,(int)0x00000096/*150*/,
                (int)0x00000014/*20*/);
        }
        else if (bs.connectPending==0x00000002/*2*/)
        {
            g.drawString("Software currently disabled!",(int)0x0000000a/*10*/,(int)0x00000096/*150*/,
                (int)0x00000014/*20*/);
        }
        else if (bs.connectPending==0x00000003/*3*/)
        {
            g.drawString("connection error!",(int)0x0000000a/*10*/,(int)0x00000096/*150*/,
                (int)0x00000014/*20*/);
        }
    }

    public static void paintRoom(final Graphics g,
        int width,int height)
    {
        LoginPainter.lfont=Font.getFont(LoginPainter.fontFaces[0x00000000],
            LoginPainter.fontStyles[0x00000000],
            LoginPainter.fontSizes[0x00000000]);
        g.setFont(LoginPainter.lfont);
        g.setColor(0x00ffffff/*16777215*/);
        g.fillRect((int)0x00000000/*0*/,(int)0x00000000/*0*/,
            (int)width,(int)height);
        LoginPainter.drawSoftKeys(g,width,height,"Kembali","Ok");

        g.setColor(0x00000000/*0*/);
        g.drawString(LoginPainter.roomName,(int)0x0000000d/*13*/,(int)0x0000005a/*90*/,
            (int)0x00000014/*20*/);

        g.setColor(0x00ff0000/*16711680*/);
        g.drawString("<< www.portal.example >>",(int)0x0000000a/*10*/,(int)
            0x0000000a/*10*/,(int)0x00000014/*20*/);
        g.drawString(LoginPainter.statusMessage,(int)0x0000000e/*14*/,(int)0x00000020/*32*/,
            (int)0x00000014/*20*/);

        g.setColor(0x00000000/*0*/);
        g.drawRect((int)0x0000000a/*10*/,(int)0x0000001e/*30*/,
            (int)(width-0x00000014/*20*/),(int)0x00000028/*40*/);

        LoginPainter.drawTextField(g,LoginPainter.roomName,"Tulis nama room",
            (int)0x0000000a/*10*/,(int)0x00000049/*73*/,(int)width,(int)
            0x00000001/*1*/);
        LoginPainter.drawButton(g,(int)0x0000000a/*10*/,
            (int)0x00000073/*115*/,
            "Masuk",
            (int)0x00000002/*2*/);
    }

    private static int drawButton(final Graphics g,
        final int x,int y,
        final String word,final int sti)
    {
        LoginPainter.lfont=Font.getFont(LoginPainter.fontFaces[0x00000000],
            LoginPainter.fontStyles[0x00000000],
            LoginPainter.fontSizes[0x00000000]);
        g.setFont(LoginPainter.lfont);
        g.setColor(0x007fe881/*8372865*/);
        g.fillRect((int)x,(int)y,
            (int)(LoginPainter.lfont.stringWidth(word)
                +0x0000000c/*12*/),
            (int)(LoginPainter.lfont.getHeight()+0x00000006/*6*/));

        g.setColor(0x00f6b336/*16105782*/);
        g.drawRect((int)x,(int)y,
            (int)(LoginPainter.lfont.stringWidth(word)
                +0x0000000c/*12*/),
            (int)(LoginPainter.lfont.getHeight()+0x00000006/*6*/));

        if (LoginPainter.selectedIndex==sti)
        {
            g.setColor(0x00ed826e/*15637614*/);
            g.drawRect((int)(x-0x00000002/*2*/),(int)(y-0x00000002/*2*/),
                (int)(LoginPainter.lfont.stringWidth(word)
                    +0x00000010/*16*/),
                (int)(LoginPainter.lfont.getHeight()+0x0000000a/*10*/));
         
        }
        g.setColor(0x00000000/*0*/);
        g.drawString(word,(int)(x+0x00000006/*6*/),(int)(y+0x00000003/*3*/),
            (int)0x00000014/*20*/);
        y+=0x0000001c/*28*/;
        return y;
    }

    private static int drawTextField(final Graphics g,
        final String word,final String lab,
        final int x,int y,final int ScreenWidth,
        final int index)
    {
        g.setColor(0x00000000/*0*/);
        g.drawString(lab,(int)x,(int)y,
            (int)0x00000014/*20*/);
        g.setColor(0x00f6b336/*16105782*/);
        g.drawRect((int)x,(int)(y+0x00000011/*17*/),
            (int)(ScreenWidth-(int)0x00000002/*2*/*x),(int)0x0000000f/*15*/);
        g.setColor(0x00000000/*0*/);
        g.drawString(word,(int)(x+0x00000003/*3*/),
            (int)(y+0x00000011/*17*/),
            (int)0x00000014/*20*/);

        if (LoginPainter.selectedIndex==index)
        {
            g.setColor(0x00ed826e/*15637614*/);
            g.drawRect((int)0x00000008/*8*/,(int)(y+0x0000000f/*15*/),
                (int)(ScreenWidth-(int)0x00000002/*2*/*x+0x00000004/*4*/),(int)
                0x00000013/*19*/);
        }
        y+=0x00000024/*36*/;
        return y;
    }

    public static void drawSoftKeys(final Graphics g,
        final int width,final int height,
        final String lsoft,final String rsoft)
    {
        g.setFont(LoginPainter.lfont);

        g.setColor(0x00f6b336/*16105782*/);

        g.fillRect((int)0x00000000/*0*/,(int)(height-0x0000000f/*15*/),
            (int)width,(int)0x0000000f/*15*/);

        g.drawRect((int)0x00000000/*0*/,(int)0x00000000/*0*/,
            (int)(width-0x00000001/*1*/),(int)height);
        g.drawRect((int)0x00000001/*1*/,(int)0x00000001/*1*/,
            (int)(width-0x00000003/*3*/),(int)(height-0x00000001/*1*/));
      
        g.setColor(0x00ffffff/*16777215*/);

        g.drawString(lsoft,(int)0x00000005/*5*/,(int)(height-0x0000000f/*15*/),
            (int)0x00000014/*20*/);
        g.drawString(rsoft,(int)(width-0x00000005/*5*/),(int)
            (height-0x0000000f/*15*/),(int)0x00000018/*24*/);
    }

    public static int drawItem(final Graphics g,
        final String word,final int x,int y,
        final int ScreenWidth,final int i)
    {
        g.setFont(LoginPainter.lfont);
        if (LoginPainter.selectedIndex==i)
        {
            g.setColor(0x00f6b336/*16105782*/);
            g.fillRect((int)(x+0x00000001/*1*/),(int)y,
                (int)((int)ScreenWidth/(int)0x00000003/*3*/
                    +0x00000019/*25*/),
                (int)(LoginPainter.lfont.getHeight()+
                    0x00000005/*5*/));
               
        }
        else
        {
            g.setColor(0x007fe881/*8372865*/);
            g.fillRect((int)x,(int)y,
                (int)((int)ScreenWidth/(int)0x00000003/*3*/
                    +0x00000018/*24*/),
                (int)(LoginPainter.lfont.getHeight()+
                    0x00000005/*5*/));
        }
        g.setColor(0x00000000/*0*/);
        g.drawString(word,(int)(x+0x00000005/*5*/),(int)(y+0x00000002/*2*/),
            (int)0x00000014/*20*/);
        return y-LoginPainter.lfont.getHeight()-0x00000006/*6*/;
    }

    public static void drawList(final Graphics g,
        final String[] word,final int x,int y,
        final int Width,final int count,
        final int[] index)
    {
        int drawnIndex=0x00000000/*0*/;
        while (drawnIndex<count)
        {
            g.setFont(LoginPainter.lfont);
            if (LoginPainter.selectedIndex==index[count-drawnIndex-0x00000001/*1*/])
            {
                g.setColor(0x00f6b336/*16105782*/);
                g.fillRect((int)x,(int)y,
                    (int)(Width-(int)0x00000002/*2*/*x),
                    (int)(LoginPainter.lfont.getHeight()+
                        0x00000002/*2*/));

                // scrolls the list so the selected row stays on screen
                if (y+LoginPainter.lfont.getHeight()+
                    0x00000002/*2*/>bs.canvasHeight-
                    0x00000014/*20*/&&drawnIndex!=count-
                    0x00000001/*1*/)
                {
                    bs.scrollOffset-=LoginPainter.lfont.getHeight()+
                        0x00000003/*3*/;
                }
                if (y<0x00000014/*20*/&&drawnIndex!=
                    0x00000000/*0*/)
                {
                    bs.scrollOffset+=LoginPainter.lfont.getHeight()+
                        0x00000003/*3*/;
                }
            }
            else
            {
                g.setColor(0x007fe881/*8372865*/);
                g.fillRect((int)x,(int)y,
                    (int)(Width-(int)0x00000002/*2*/*x),
                    (int)(LoginPainter.lfont.getHeight()+
                        0x00000002/*2*/));
            }
            g.setColor(0x00000000/*0*/);
            g.drawString(word[drawnIndex],(int)(x+0x00000005/*5*/),
                (int)(y+0x00000002/*2*/),
                (int)0x00000014/*20*/);
            y+=LoginPainter.lfont.getHeight()+
                0x00000003/*3*/;

            drawnIndex++; 
        }
    }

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
            0x00000000/*0*/,0x00000001/*1*/,0x00000002/*2*/};
        LoginPainter.fontSizes=new int[]
        {
            0x00000008/*8*/,0x00000000/*0*/,0x00000010/*16*/};
        LoginPainter.fontFaces=new int[]
        {
            0x00000000/*0*/,0x00000020/*32*/,0x00000040/*64*/};
    }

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
