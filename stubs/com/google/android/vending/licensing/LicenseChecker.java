/*
 * Stand-in for the market licence library's checker and the licence server behind it. No server
 * can be reached here: every check is refused, and the refusal (b, don't allow) reaches the
 * callback on the main thread, as the real answer would. No key, policy or setting changes that.
 */
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.a.a.t;

public class LicenseChecker {
    private static final int NOT_LICENSED = 1;

    public LicenseChecker(Context context, t policy, String encodedPublicKey) {
    }

    public synchronized void checkAccess(final LicenseCheckerCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.b(NOT_LICENSED);
            }
        });
    }
}
