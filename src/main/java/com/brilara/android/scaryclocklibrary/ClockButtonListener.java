/*
 * Handles clicks on the clock configuration screen by matching the clicked view's id, then either
 * changing the activity's settings or opening its pickers and dialogs. Each id test is separate,
 * so a click runs whichever branch matches, and every click ends with updateViews and a redraw of
 * the clicked view.
 */
package com.brilara.android.scaryclocklibrary;

import android.content.Intent;
import android.view.View;

import com.renletro.android.library.SearchTimeZoneListActivity;

class ClockButtonListener implements View.OnClickListener
{
    final Clock1Activity act;
    
    ClockButtonListener(Clock1Activity act) 
    {
        this.act = act;
    }
    
    @Override
    public void onClick(View v)
    {
        // Buttons 1 and 2 open the app picker for slots 0 and 1 and set blink1 or blink2 to 30.
        // The leftclick and rightclick views instead launch targets numbered 1 and 2.
        if (v.getId() == R.id.btnClickEvent1)
            {
            act.openAppPicker(0);
            act.blink1 = 30;
            }
        if (v.getId() == R.id.btnClickEvent2)
            {
            act.openAppPicker(1);
            act.blink2 = 30;
            }
        if (v.getId() == R.id.leftclick)
            act.launchClickTarget(1);
        if (v.getId() == R.id.rightclick)
            act.launchClickTarget(2);
        if (v.getId() == R.id.buttonfont) 
            act.openFontDialog();
        // This toggle and the background toggle flip the stored setting rather than read the
        // checkbox state, so each click inverts the value once.
        if (v.getId() == R.id.cbWorldTime)
            {
            if (act.settings.worldTime)
                act.settings.worldTime = false;
            else
                act.settings.worldTime = true;
            }
        if (v.getId() == R.id.btnTimeZone)
        {
            Intent intent = new Intent();
            intent.setClassName(act.getPackageName(), "com.renletro.android.library.SearchTimeZoneListActivity");
            // The request code is SearchTimeZoneListActivity.requestCode, so the activity's result
            // handler must match on that value.
            act.startActivityForResult(intent, SearchTimeZoneListActivity.requestCode);
        }
        if (v.getId() == R.id.imageButtonc5) 
            act.pickFontColour();
        if (v.getId() == R.id.imageButtonBackColour) 
            act.pickBackColour();
        if (v.getId() == R.id.cb24Hr)
        {
            // onFontChanged runs only when switching from 12 to 24 hour, before use24Hour is set
            // to 1; switching back calls nothing else.
            if (act.settings.use24Hour == 0)
            {
                act.onFontChanged();
                act.settings.use24Hour = 1;
            }
            else
                act.settings.use24Hour = 0;
        }
        if (v.getId() == R.id.cbBackground)
        {
            if (act.settings.showBackground)
                act.settings.showBackground = false;
            else
                act.settings.showBackground = true;
        }
        if (v.getId() == R.id.rbTime)
            act.settings.displayType = 0;
        if (v.getId() == R.id.rbDate)
            act.settings.displayType = 1;
        if (v.getId() == R.id.rbBattery)
        {
            // Of the three display choices, only battery calls onFontChanged, and it does so
            // before displayType becomes 2.
            act.onFontChanged();
            act.settings.displayType = 2;
        }
        if (v.getId() == R.id.btnLaunch) 
            act.saveAndFinish();
        act.updateViews();
        v.invalidate();
    }

}
