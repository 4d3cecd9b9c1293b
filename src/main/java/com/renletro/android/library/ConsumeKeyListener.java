/*
 * Dialog key listener that returns true for every key, so Back and other keys never reach or close
 * the dialog.
 */
package com.renletro.android.library;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConsumeKeyListener implements DialogInterface.OnKeyListener {

	final LicenseActivity owner;

	ConsumeKeyListener(LicenseActivity owner) {
		this.owner = owner;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}
}
