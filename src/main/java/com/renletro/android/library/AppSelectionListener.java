package com.renletro.android.library;

/**
 * Listener for selections in the application picker.
 */
public interface AppSelectionListener {
    /**
     * Sent when the user makes a selection.
     *
     * @param picker the picker dialog object
     * @param which the position of the selected item in the list
     */
    void onAppSelected(AppSelectDialog picker, int which, String label, String target);
}
