/*
 * Handles a row tap in AppPickerDialog. An entry whose target holds the applications marker opens
 * an AppSelectDialog, one holding the bookmarks marker opens a BookmarkPickerDialog, and any other
 * entry goes straight to the listener.
 */
package com.renletro.android.library;

import android.content.DialogInterface;

class PickerClickListener implements DialogInterface.OnClickListener {
    final AppPickerDialog owner;

    PickerClickListener(AppPickerDialog appPickerDialog) {
        owner = appPickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        final ShortcutEntry entry = (ShortcutEntry)owner.adapter.getItem(which);

        if (entry.target.contains("##@##£Applications")) {
            // The chosen app reaches the picker's listener later, through
            // AppSelectListenerAdapter.
            AppSelectDialog appSelectDialog = new AppSelectDialog(owner.activity, new AppSelectListenerAdapter(this));
            appSelectDialog.setSelectable(true);
            appSelectDialog.setMultiSelect(true);
            appSelectDialog.show(owner.activity);
        } else if (entry.target.contains("##@##£Bookmarks")) {
            BookmarkPickerDialog bookmarkPickerDialog = new BookmarkPickerDialog(owner.activity, new BookmarkSelectListenerAdapter(this));
            bookmarkPickerDialog.show(owner.activity);
        } else { if (owner.listener != null)
                owner.listener.onShortcutSelected(owner, which, entry.label, entry.target);
        }

        // Runs for every branch, so the picker closes even while a sub-dialog stays open. The
        // listener is not cleared here, which lets the sub-dialog's adapter still report a choice.
        owner.loadTask.cancel(true);
        dialog.dismiss();
        AppPickerDialog.showing = false;
    }
}
