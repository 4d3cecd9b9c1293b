/*
 * Click listener holding a LicenseActivity; onClick ignores its arguments and runs no code.
 */
package com.renletro.android.library;

import android.content.DialogInterface;

class LicenseDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final LicenseActivity owner;

    LicenseDialogClickListener(LicenseActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
