/*
 * Runnable that postHideProgress posts to the activity's handler to turn off the indeterminate
 * progress spinner.
 */
package com.renletro.android.library;

// Hides progress meter
class HideProgressTask implements Runnable {

	final LicenseActivity owner;

	HideProgressTask(LicenseActivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.setProgressBarIndeterminateVisibility(false);
	}
}
