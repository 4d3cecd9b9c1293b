/*
 * Handles a tap on a font row: it passes the row's name and path to the listener, stops any load
 * that is still running, and closes the dialog.
 */
package com.brilara.android.scaryclocklibrary;

import android.content.DialogInterface;

class ItemClickListener implements DialogInterface.OnClickListener {
	
	final FontListDialog owner;
	
	ItemClickListener(FontListDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the adapter position, so it matches the item shown in the tapped row.
		FontItem item = (FontItem)owner.adapter.getItem(which);
		if (owner.listener != null) {
			owner.listener.onFontSelected(owner, which, item.name, item.path);
		}
		owner.loadTask.cancel(true);
		dialog.dismiss();
		owner.dialogShowing = false;
	}

}
