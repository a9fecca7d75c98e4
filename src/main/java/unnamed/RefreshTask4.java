/*
 * Timer job that calls bt.sendRefresh on each run, skipping the call while bt.outputStream is
 * null.
 */
package unnamed;

import java.util.TimerTask;

import multime.MultiME;

public final class RefreshTask4 extends TimerTask
{
	static 
    {
        MultiME.classLoaded("ch");
    }

    public final void run()
    {
    	if (bt.outputStream!=null)
    		bt.sendRefresh();
    }

    public RefreshTask4()
    {
        super();
    }

    public static void staticClinitSuperClone(){
    	MultiME.classLoaded("ch");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }

}
