/*
 * Entry point of the application. The constructor schedules RefreshTask4 on a Timer, after 10 s
 * and then every 60 s, creates LoginCheckThread2 and builds the canvas. startApp starts the check
 * thread and shows the canvas on the login screen. exitMIDlet cancels the timer and ends the
 * application.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

public class bv extends FakeMIDlet
{
	public static Timer tm;
	public static RefreshTask4 alivetimer;
	public static FakeDisplay dsp;
	public static Displayable curr;
	/**
	 * The canvas is static so bt and bs can request repaints from any thread.
	 */
	public static bs canv;
    public static TextBox tblogin; 
	public static LoginCheckThread2 check;
	static public bu rmsRecord;

	static
	{
		MultiME.classLoaded("bv");
	}
	
        
	public bv()
	{
            alivetimer = new RefreshTask4();
            tm = new Timer();
            tm.schedule(alivetimer, 10000, 60000);
            check = new LoginCheckThread2();
            canv = new bs(this);
            curr = canv;
	}

	public void startApp()
	{
		check.start();
                // Set before the canvas is shown so its first paint draws the login screen.
                bs.screenState = 1;
                canv.setFullScreenMode(true);
		dsp = FakeDisplay.getDisplay(this);
		dsp.setCurrent(canv);		
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
		// Cancelling the timer stops the periodic RefreshTask4 runs.
		tm.cancel();
	}	
	public void exitMIDlet()
	{
		destroyApp(true);
		notifyDestroyed();
                
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("bv");
	}

	public static void staticSuperCleaningRoutine()
	{
		tm = null;
		alivetimer = null;
		dsp = null;
		curr = null;
		canv = null;
		tblogin = null;
		check = null;
		rmsRecord = null;
	}
}
