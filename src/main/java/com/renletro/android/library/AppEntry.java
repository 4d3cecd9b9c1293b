package com.renletro.android.library;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Picker entry class, to temporarily hold the return values from the loader task.
 */
class AppEntry {
    /**
     * Picker object.
     */
    final AppSelectDialog picker;
    /**
     * Entry label, which is the application name or a configurable item.
     */
    String label;
    /**
     * Contains an icon, currently either the application icon or null.
     */
    Drawable icon;
    /**
     * Application package, or empty for most configurable options.
     */
    String target;

    /**
     * Create a new picker entry.
     *
     * @param picker object
     * @param label the title for the entry, which can be either the application name or a configurable item
     * @param target the application package, or empty for most configurable items
     * @param icon image for the list entry, which can be null
     * @param location bounds for the image
     */
    public AppEntry(final AppSelectDialog picker, final String label, final String target, final Drawable icon, final Rect location) {
        // label and target take the arguments as given, including null.
        this.picker = picker;
        this.label = label;
        this.icon = icon;
        if (this.icon != null) {
            // The adapter draws the icon with setCompoundDrawables, which uses these bounds. The
            // loaders pass a 30dp square.
            this.icon.setBounds(location);
        }
        this.target = target;
    }

    @Override
    public String toString() {
        // The label is what ArrayAdapter displays and what the loader compares when sorting.
        return this.label;
    }
}
