/*
 * Receives the chosen row's position, label and URL target from the bookmark picker.
 */
package com.renletro.android.library;

public interface BookmarkSelectionListener {
    void onBookmarkSelected(BookmarkPickerDialog picker, int which, String label, String target);
}
