/*
 * Records on the owning LicenseActivity which of m's methods a, b or c was called. a marks it
 * licensed; b and c mark it unlicensed and show dialog 0 when showUnlicensedDialog is set. All
 * three end the checking state and ignore their int argument.
 */
package com.renletro.android.library;

public class LicenseCheckCallback implements com.google.android.a.a.m
{
	final LicenseActivity owner;

	protected LicenseCheckCallback(LicenseActivity activity)
	{
		super();
		owner = activity;
	}

	@Override
	public void a(int i)
	{
		// Skipped while the activity is finishing, so nothing is posted or shown on a closing
		// activity.
		if (!owner.isFinishing())
		{
			owner.postHideProgress(owner.getString(StringResources.license_debug_allow));
			owner.licensed = true;
			owner.licenseChecking = false;
			owner.checkDone = true;
		}
		return;
	}

	@Override
	public void b(int i)
	{
		if (!owner.isFinishing())
		{
			owner.postHideProgress(owner.getString(StringResources.license_debug_dont_allow));
			owner.licensed = false;
			owner.licenseChecking = false;
			owner.checkDone = true;
			if (owner.showUnlicensedDialog)
				owner.showDialog(0);
		}
		return;
	}

	/**
	 * Same as b without the debug message; shows dialog 0 when showUnlicensedDialog is set.
	 */
	@Override
	public void c(int i)
	{
		if (!owner.isFinishing())
		{
			owner.licensed = false;
			owner.licenseChecking = false;
			owner.checkDone = true;
			if (owner.showUnlicensedDialog)
				owner.showDialog(0);
		}
		return;
	}
}
