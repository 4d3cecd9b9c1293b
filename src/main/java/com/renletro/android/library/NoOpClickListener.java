/*
 * Continue-button listener of the feature-disabled dialog that does nothing itself; the
 * AlertDialog still closes after the click.
 */
package com.renletro.android.library;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	final LicenseActivity owner;

	NoOpClickListener(LicenseActivity owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
