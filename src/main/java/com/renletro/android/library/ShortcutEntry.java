/*
 * Holds one shortcut picker row: the label shown, a target string and an optional icon.
 */
package com.renletro.android.library;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShortcutEntry {
    final AppPickerDialog chooser;
    String label;
    Drawable icon;
    String target;

    public ShortcutEntry(final AppPickerDialog chooser, final String label, final String target, final Drawable icon, final Rect location) {
        this.chooser = chooser;
        this.label = label;
        this.icon = icon;
        if (this.icon != null) {
            // setCompoundDrawables draws only within bounds already set, so the icon gets its size
            // here.
            this.icon.setBounds(location);
        }
        this.target = target;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
