/*
 * Moves a ClockUpdateTask's tick onto the UI thread, where it refreshes that task's activity
 * through updateViews.
 */
package com.brilara.android.scaryclocklibrary;

class ClockUiRunnable implements Runnable
{

    final ClockUpdateTask timerTask;
    
    ClockUiRunnable(ClockUpdateTask timerTask)
    {
        this.timerTask = timerTask;
    }

    @Override
    public void run()
    {
        timerTask.act.updateViews();
    }

    
}
