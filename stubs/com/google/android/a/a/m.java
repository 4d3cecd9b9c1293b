/*
 * Stand-in for the market licence library's callback under its obfuscated name; it is
 * LicenseCheckerCallback.
 */
package com.google.android.a.a;

import com.google.android.vending.licensing.LicenseCheckerCallback;

public interface m extends LicenseCheckerCallback {
}
