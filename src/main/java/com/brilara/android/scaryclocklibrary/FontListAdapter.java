/*
 * Builds each row of the font list from the standard dialog-item layout and adds the font's icon
 * to the left of the name.
 */
package com.brilara.android.scaryclocklibrary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renletro.android.library.UiUtils;

import java.util.List;

class FontListAdapter extends ArrayAdapter {
	private final Activity activity;

	final FontListDialog owner;

	FontListAdapter(FontListDialog dialog, Context context, int resource,
			int textViewResourceId, List objects, Activity ownerActivity) {
		super(context, resource, textViewResourceId, objects);
		owner = dialog;
		activity = ownerActivity;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		row = super.getView(position, row, parent);
		TextView text = (TextView) row.findViewById(android.R.id.text1);
		// Reads the icon from the static fonts list by row position. A null icon, as on the
		// separator item, leaves the row without a drawable.
		text.setCompoundDrawables(((FontItem) FontListDialog.fonts.get(position)).icon, null, null, null);
		// The 5 dp gap between icon and name is converted to pixels for the screen's density.
		text.setCompoundDrawablePadding(UiUtils.dpToPx(activity, 5));
		return row;
	}

}
