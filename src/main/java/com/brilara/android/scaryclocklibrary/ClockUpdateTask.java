/*
 * Timer task that, on each run on the timer's thread, posts a ClockUiRunnable so the activity's
 * views are updated on its UI thread.
 */
package com.brilara.android.scaryclocklibrary;

import java.util.TimerTask;

class ClockUpdateTask extends TimerTask
{
    
    final Clock1Activity act;
    
    ClockUpdateTask(Clock1Activity act) 
    {
        super();
        this.act = act;
    }

    @Override
    public void run()
    {
        act.runOnUiThread(new ClockUiRunnable(this));
    }

}
