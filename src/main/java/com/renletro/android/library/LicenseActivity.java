/*
 * Base activity that adds licensing, a review prompt and upgrade dialogs to its subclasses.
 * checkLicense runs a licensing check only when UiUtils.hasLicensePermission allows it, showing
 * the indeterminate progress spinner and handing the result to LicenseCheckCallback; otherwise it
 * marks the app unlicensed at once. The license flags are static, so every instance in the process
 * shares them. onCreateDialog builds the feature-disabled dialog for id 1 and the unlicensed
 * dialog for any other id, and the options menu's one item opens the app's store page.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

public abstract class LicenseActivity extends Activity {

	/**
	 * Starts true and is set false by the no-permission branch of checkLicense; isLicensed returns
	 * it.
	 */
	static boolean licensed = true;
	static boolean showUnlicensedDialog = false;
	static boolean licenseChecking = false;
	static boolean checkDone = false;
	// Base64-encoded licensing public key
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	// Generate 20 random bytes, and put them here.
	private static final byte[] saltBytes = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	// The review prompt is shown on every reviewStep-th run below reviewThreshold
	protected static int reviewThreshold = 10;
	/**
	 * With threshold 10 and step 3 the prompt appears on runs 3, 6 and 9 only.
	 */
	private static int reviewStep = 3;

	/**
	 * Created only in checkLicense's permission branch, so postHideProgress needs that branch to
	 * have run first.
	 */
	Handler handler;
	LicenseCheckerCallback licenseCallback;
	LicenseChecker licenseChecker;

	boolean reviewPending = false;
	/**
	 * Cleared by maybeShowReview at each prompt decision; subclasses read it when saving.
	 */
	protected boolean reviewResult = false;

	/**
	 * The id argument is not used; posting through handler runs the hide on the thread that
	 * created it.
	 */
	void postHideProgress(String id) {
		handler.post(new HideProgressTask(this));
	}

	public static boolean isLicensed() {
		return licensed;
	}

	/**
	 * Shows the review dialog when 0 < timesRun < reviewThreshold and timesRun is a multiple of
	 * reviewStep: 6 qualifies, 0 and 10 do not. show does not wait for a press, so the value
	 * returned is the false set just above.
	 */
	protected boolean maybeShowReview(int timesRun) {
		reviewResult = false;
		if (0 < timesRun && timesRun < reviewThreshold && timesRun % reviewStep == 0)
			createReviewDialog().show();
		return reviewResult;
	}

	/**
	 * Needs licenseChecker and licenseCallback from checkLicense; clears the unlicensed-dialog
	 * flag, marks a check in progress and turns the spinner on before the check starts.
	 */
	protected void startLicenseCheck() {
		showUnlicensedDialog = false;
		licenseChecking = true;
		LicenseActivity.this.setProgressBarIndeterminateVisibility(true);
		// the callback receives the result of the check
		licenseChecker.checkAccess(licenseCallback);
	}

	protected void checkLicense() {
		if (UiUtils.hasLicensePermission(this)) {
			handler = new Handler();

			String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

			// Library calls this when it's done.
			licenseCallback = new LicenseCheckCallback(this);

			// Construct the LicenseChecker with a policy.
			licenseChecker = new LicenseChecker(this, new com.google.android.a.a.t(
					this, new AESObfuscator(saltBytes, getPackageName(), deviceId)),
					BASE64_PUBLIC_KEY);

			startLicenseCheck();
		} else {
			licensed = false;
			licenseChecking = false;
			showUnlicensedDialog = true;
		}
	}

	/**
	 * Not cancelable, and ConsumeKeyListener swallows every key, so only the Review or Continue
	 * button closes it.
	 */
	protected Dialog createReviewDialog() {
		String title = getString(StringResources.review_suggestion_title);

		return new AlertDialog.Builder(this).setTitle(title)
				.setMessage(StringResources.review_suggestion_message)
				.setPositiveButton(StringResources.review_suggestion_review_button,
						new ReviewDialogClickListener(this))
				.setNegativeButton(StringResources.review_suggestion_continue_button,
						new LicenseDialogClickListener(this)).setCancelable(false)
				.setOnKeyListener(new ConsumeKeyListener(this)).create();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog box = null;

		switch (id) {
		case 1: {
			String title = UiUtils.hasLicensePermission(this) ? getString(StringResources.license_unlicensed_dialog_title)
					: getString(StringResources.license_free_dialog_title);
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage(StringResources.license_unlicensed_dialog_feature_disabled)
					.setPositiveButton(StringResources.license_buy_button,
							new FeatureBuyClickListener(this))
					.setNegativeButton(StringResources.license_continue_button,
							new NoOpClickListener(this)).setCancelable(false)
					.setOnKeyListener(new FinishOnKeyListener(this)).create();
			box = dialog;
			break;
		}
		default: {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(StringResources.license_unlicensed_dialog_title)
					.setMessage(StringResources.license_unlicensed_dialog_body)
					.setPositiveButton(StringResources.license_buy_button,
							new UnlicensedBuyClickListener(this))
					.setNegativeButton(StringResources.license_continue_button,
							new NoOpDialogListener(this)).setCancelable(false)
					.setOnKeyListener(new ExitOnKeyListener(this)).create();
			box = dialog;
			break;
		}
		}

		return box;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		menu.addSubMenu(0, 0, Menu.NONE,
				getString(com.renletro.android.library.StringResources.review_suggestion_title));
		menu.getItem(0).setIcon(android.R.drawable.btn_star_big_on);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Opens the store details page for this package through ACTION_VIEW.
	 */
	void openStorePage() {
		LicenseActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://market.android.com/details?id=" + getPackageName())));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			openStorePage();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
