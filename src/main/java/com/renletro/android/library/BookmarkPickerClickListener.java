package com.renletro.android.library;

import android.content.DialogInterface;

/**
 * Picker "on click" listener class, which sends the user's choice to its
 * owner, stops the load task, and dismisses the picker.
 */
class BookmarkPickerClickListener implements DialogInterface.OnClickListener {
    final BookmarkPickerDialog picker;

    /**
     * Constructor.
     *
     * @param picker picker dialog
     */
    BookmarkPickerClickListener(final BookmarkPickerDialog picker) {
        this.picker = picker;
    }

    /**
     * Sends the user's choice to its owner, stops the load task,
     * and dismisses the picker.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which is the adapter position of the tapped row.
        final BookmarkEntry app = this.picker.adapter.getItem(which);
        if (this.picker.listener != null) {
            // The listener is optional. Without one, the picker still closes.
            this.picker.listener.onBookmarkSelected(this.picker, which, app.label, app.target);
        }
        // Cancelling here covers a pick made before loading has finished.
        this.picker.loader.cancel(true);
        dialog.dismiss();
        BookmarkPickerDialog.showing = false;
    }
}
