/*
 * Key listener for the feature-disabled dialog that finishes the owning activity on any key event
 * and consumes the event.
 */
package com.renletro.android.library;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FinishOnKeyListener implements DialogInterface.OnKeyListener {

	final LicenseActivity owner;

	FinishOnKeyListener(LicenseActivity owner) {
		this.owner = owner;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		owner.finish();
		return true;
	}
}
