/*
 * Stand-in for the market licence library's result callback. a, b and c are allow, don't allow
 * and application error; com.google.android.a.a.m is the same callback under its other name.
 */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void a(int reason);

    void b(int reason);

    void c(int errorCode);
}
