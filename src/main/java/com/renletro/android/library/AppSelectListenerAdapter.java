/*
 * Forwards a choice from an AppSelectDialog to the owning AppPickerDialog's listener, if it still
 * has one, as a shortcut selection. It then cancels the picker's loader, dismisses the picker and
 * clears the static showing flag.
 */
package com.renletro.android.library;

class AppSelectListenerAdapter implements AppSelectionListener {
    final PickerClickListener owner;

    AppSelectListenerAdapter(PickerClickListener pickerClick) {
        owner = pickerClick;
    }

    @Override
    public void onAppSelected(AppSelectDialog picker, int which, String label, String target) {
        if (owner.owner.listener != null) {
            owner.owner.listener.onShortcutSelected(owner.owner, which, label, target);
        }

        owner.owner.loadTask.cancel(true);
        owner.owner.dialog.dismiss();
        AppPickerDialog.showing = false;
    }
}
