/*
 * Holds one bookmark picker row: the label shown, the URL target passed to the selection listener,
 * and an optional icon.
 */
package com.renletro.android.library;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class BookmarkEntry {
    final BookmarkPickerDialog picker;
    String label;
    Drawable icon;
    String target;

    public BookmarkEntry(final BookmarkPickerDialog picker, final String label, final String target, final Drawable icon, final Rect location) {
        this.picker = picker;
        this.label = label;
        this.icon = icon;
        if (this.icon != null) {
            // setCompoundDrawables draws a drawable only within bounds that are already set, so
            // the icon gets its size here.
            this.icon.setBounds(location);
        }
        this.target = target;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
