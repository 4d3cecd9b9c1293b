package com.renletro.android.library;

public interface ShortcutSelectionListener {
    /**
     * Callback implemented by users of the shortcut chooser.
     */
    void onShortcutSelected(AppPickerDialog p0, int p1, String p2, String p3);
}
