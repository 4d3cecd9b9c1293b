/*
 * Handles the background colour picker's result: OK stores the chosen colour as the clock's
 * background colour, and cancel leaves the settings unchanged.
 */
package com.brilara.android.scaryclocklibrary;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    final Clock1Activity act;

    BackgroundColorListener(Clock1Activity act) 
    {
        this.act = act;
    }
    
    @Override
    public void onCancel(AmbilWarnaDialog dialog)
    {
    }
    
    @Override
    public void onOk(AmbilWarnaDialog dialog, int color)
    {
        act.settings.backgroundColour = color;
    }

}
