/*
 * Renders each application picker row as the system dialog-item text view, with the entry's icon
 * drawn to the left of its label. The base ArrayAdapter supplies the view and its text, and
 * getView only adds the drawable and its padding.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Picker adapter class.
 */
class AppPickerAdapter extends ArrayAdapter<AppEntry> {
    final AppSelectDialog picker;
    private final Activity activity;

    /**
     * Create a new picker adapter.
     */
    AppPickerAdapter(final AppSelectDialog picker, final Context context, final int resource, final int textViewResourceId, final List<AppEntry> objects, final Activity activity) {
        super(context, resource, textViewResourceId, objects);
        this.picker = picker;
        this.activity = activity;
    }

    /**
     * Get a view for the item at the given position.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // The base adapter inflates or reuses the row and sets its text from the entry's toString,
        // which is its label.
        final View view = super.getView(position, convertView, parent);
        final TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // The icon is read by position from the static AppSelectDialog.items list, not from this
        // adapter's own list, so both must hold the same entries in the same order; a null icon
        // leaves the row without a drawable.
        textView.setCompoundDrawables(((AppEntry)AppSelectDialog.items.get(position)).icon, null, null, null);
        // 5 dp of space between icon and text, e.g. 10 px at density 2.
        textView.setCompoundDrawablePadding(UiUtils.dpToPx(this.activity, 5));
        return view;
    }
}
