package com.renletro.android.library;

public interface BookmarkSelectionListener {
    /**
     * Receives the picker, the row position, the bookmark title and its URL, as sent by
     * BookmarkPickerClickListener.
     */
    void onBookmarkSelected(BookmarkPickerDialog p0, int p1, String p2, String p3);
}
