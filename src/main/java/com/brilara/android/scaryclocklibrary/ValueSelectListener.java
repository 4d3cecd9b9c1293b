/*
 * Stores an app chosen in the shortcut picker as the click target for one of two slots fixed at
 * construction, then refreshes the activity.
 */
package com.brilara.android.scaryclocklibrary;

import com.renletro.android.library.AppPickerDialog;
import com.renletro.android.library.ShortcutSelectionListener;

class ValueSelectListener implements ShortcutSelectionListener
{
    final Clock1Activity act;
    private final int slot;

    ValueSelectListener(Clock1Activity act, int slot) 
    {
        this.act = act;
        this.slot = slot;
    }

    @Override
    public void onShortcutSelected(AppPickerDialog dialog, int which, String title, String packageName)
    {
        // Slot 0 fills the left-click title and package and sets blink1. Any other slot value
        // fills the right-click fields and blink2, so slot 1 and slot 5 behave the same.
        if (slot == 0)
            {
            act.settings.leftClickTitle = title;
            act.settings.leftClickPackage = packageName;
            act.blink1 = 30;
            }
        else
            {
            act.settings.rightClickTitle = title;
            act.settings.rightClickPackage = packageName;
            act.blink2 = 30;
            }
        act.updateViews();
        // The launch button is invalidated explicitly so it redraws after updateViews.
        act.launchButton.invalidate();
    }

}
