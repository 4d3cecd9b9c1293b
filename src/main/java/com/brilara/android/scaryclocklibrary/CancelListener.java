/*
 * Handles cancellation of the font dialog: it stops the background font load, dismisses the dialog
 * and clears the flag that show() checks.
 */
package com.brilara.android.scaryclocklibrary;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	final FontListDialog owner;

	CancelListener(FontListDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.loadTask.cancel(true);
		owner.dialog.dismiss();
		owner.dialogShowing = false;
	}

}
