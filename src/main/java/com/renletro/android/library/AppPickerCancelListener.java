package com.renletro.android.library;

import android.content.DialogInterface;

/**
 * General picker "on cancel" listener class, which stops the load task and dismisses the picker.
 */
class AppPickerCancelListener implements DialogInterface.OnCancelListener {
    final AppSelectDialog picker;

    /**
     * Constructor.
     *
     * @param picker picker dialog
     */
    AppPickerCancelListener(final AppSelectDialog picker) {
        this.picker = picker;
    }

    /**
     * Stops the load task and dismisses the picker.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        // The loader checks isCancelled between packages, so loading stops at the next check.
        this.picker.loadTask.cancel(true);
        this.picker.dialog.dismiss();
        // Clearing the static flag lets a picker be shown again.
        AppSelectDialog.showing = false;
    }
}
