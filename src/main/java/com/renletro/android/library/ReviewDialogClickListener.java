package com.renletro.android.library;

import android.content.DialogInterface;

class ReviewDialogClickListener implements DialogInterface.OnClickListener {

	final LicenseActivity owner;

	ReviewDialogClickListener(LicenseActivity owner) {
		this.owner = owner;
	}

	/**
	 * Opens this app's store page and records that the user chose to review.
	 */
	public void onClick(DialogInterface dialog, int which) {
		owner.reviewResult = true;
		owner.openStorePage();
	}
}
