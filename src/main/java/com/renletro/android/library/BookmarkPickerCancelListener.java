package com.renletro.android.library;

import android.content.DialogInterface;

/**
 * General picker "on cancel" listener class, which stops the load task and dismisses the picker.
 */
class BookmarkPickerCancelListener implements DialogInterface.OnCancelListener {
    final BookmarkPickerDialog picker;

    /**
     * Constructor.
     *
     * @param picker picker dialog
     */
    BookmarkPickerCancelListener(final BookmarkPickerDialog picker) {
        this.picker = picker;
    }

    /**
     * Stops the load task and dismisses the picker.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancelling stops delivery of further entries to the closing list.
        this.picker.loader.cancel(true);
        this.picker.dialog.dismiss();
        // Clearing the static flag lets show() open a picker again.
        BookmarkPickerDialog.showing = false;
    }
}
