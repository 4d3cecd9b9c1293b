/*
 * Fills picker rows through ArrayAdapter's standard text view, then puts each ShortcutEntry's icon
 * to the left of its label.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class IconArrayAdapter extends ArrayAdapter {
    final AppPickerDialog owner;
    private final Activity activity;
    IconArrayAdapter(AppPickerDialog picker, Context context, int resource, int textViewResourceId, List objects, Activity activity) {
        super(context, resource, textViewResourceId, objects);
        owner = picker;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // Reads AppPickerDialog.items directly; positions line up because AppPickerDialog passes
        // that same list to this adapter.
        ShortcutEntry entry = (ShortcutEntry)AppPickerDialog.items.get(position);
        // setCompoundDrawables uses the drawable's existing bounds, so an icon whose bounds were
        // never set is not shown.
        textView.setCompoundDrawables(entry.icon, null, null, null);
        textView.setCompoundDrawablePadding(UiUtils.dpToPx(activity, 5));
        return view;
    }
}
