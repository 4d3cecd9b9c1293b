/*
 * Copies each value the NumberPicker reports into the activity's fontSize setting without
 * refreshing the views.
 */
package com.brilara.android.scaryclocklibrary;

class ClockNumberListener implements ValueChangeListener
{
    final Clock1Activity act;
    
    ClockNumberListener(Clock1Activity act) 
    {
        this.act = act;
    }
    
    @Override
    public void onValueChanged(final NumberPicker picker, int oldVal, int newVal)
    {
        act.settings.fontSize = newVal;
    }

}
