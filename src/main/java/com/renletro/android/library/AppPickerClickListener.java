package com.renletro.android.library;

import android.content.DialogInterface;

/**
 * Picker "on click" listener class, which sends the user's choice to its
 * owner, stops the load task, and dismisses the picker.
 */
class AppPickerClickListener implements DialogInterface.OnClickListener {
    final AppSelectDialog picker;

    /**
     * Constructor.
     *
     * @param picker picker dialog
     */
    AppPickerClickListener(final AppSelectDialog picker) {
        this.picker = picker;
    }

    /**
     * Sends the user's choice to its owner, stops the load task,
     * and dismisses the picker.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which is the adapter position of the tapped row.
        final AppEntry app = (AppEntry)this.picker.adapter.getItem(which);
        if (this.picker.listener != null) {
            // The listener is optional. Without one, the choice is dropped, but the picker still
            // closes.
            this.picker.listener.onAppSelected(this.picker, which, app.label, app.target);
        }
        // Cancelling here stops loading if the user picks before the list is complete.
        this.picker.loadTask.cancel(true);
        dialog.dismiss();
        AppSelectDialog.showing = false;
    }
}
