/*
 * Dialog button listener: any press, whatever its index, calls openStorePage on the
 * LicenseActivity passed to the constructor.
 */
package com.renletro.android.library;

import android.content.DialogInterface;

class FeatureBuyClickListener implements DialogInterface.OnClickListener {

	final LicenseActivity owner;

	FeatureBuyClickListener(LicenseActivity owner) {
		this.owner = owner;
	}

	/**
	 * Buy opens this app's store page.
	 */
	public void onClick(DialogInterface dialog, int which) {
		owner.openStorePage();
	}
}
