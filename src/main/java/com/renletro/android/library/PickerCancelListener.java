/*
 * When the picker dialog is cancelled, stops its loader, dismisses it and clears the static
 * showing flag so open can show a picker again.
 */
package com.renletro.android.library;

import android.content.DialogInterface;

class PickerCancelListener implements DialogInterface.OnCancelListener {
    final AppPickerDialog owner;

    PickerCancelListener(AppPickerDialog appPickerDialog) {
        owner = appPickerDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.loadTask.cancel(true);
        owner.dialog.dismiss();
        AppPickerDialog.showing = false;
    }
}
