package com.renletro.android.library;

class AppSelectListenerAdapter implements AppSelectionListener {
    final PickerClickListener owner;

    AppSelectListenerAdapter(PickerClickListener pickerClick) {
        owner = pickerClick;
    }

    /**
     * Reports the chosen app to the outer picker's listener as if it had been picked there, then
     * closes that picker.
     */
    @Override
    public void onAppSelected(AppSelectDialog appPickerDialog, int j, String dialog, String which) {
        if (owner.owner.listener != null) {
            owner.owner.listener.onShortcutSelected(owner.owner, j, dialog, which);
        }

        owner.owner.loadTask.cancel(true);
        owner.owner.dialog.dismiss();
        AppPickerDialog.showing = false;
    }
}
