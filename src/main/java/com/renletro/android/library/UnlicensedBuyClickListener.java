package com.renletro.android.library;

/**
 * Buy on the unlicensed dialog: opens this app's store page, as on the feature-disabled dialog.
 */
class UnlicensedBuyClickListener extends FeatureBuyClickListener {

	UnlicensedBuyClickListener(LicenseActivity owner) {
		super(owner);
	}
}
