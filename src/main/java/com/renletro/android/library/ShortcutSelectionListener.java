/*
 * Receives the chosen row's position, label and target from the shortcut picker.
 */
package com.renletro.android.library;

public interface ShortcutSelectionListener {
    void onShortcutSelected(AppPickerDialog picker, int which, String label, String target);
}
