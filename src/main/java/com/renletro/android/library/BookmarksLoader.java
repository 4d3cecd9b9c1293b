/*
 * Reads the browser's bookmarks on a background thread and hands them one at a time to the
 * picker's adapter on the UI thread. doInBackground runs the query, and publishProgress passes
 * each entry to onProgressUpdate, which inserts it in case-insensitive label order. onPreExecute
 * clears the list first, and onPostExecute sets the dialog's loaded flag.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.provider.Browser;

class BookmarksLoader extends AsyncTask {
    final BookmarkPickerDialog picker;
    /**
     * Set by an entry labelled "000"; after that, entries go to the top instead of being sorted.
     */
    boolean separatorSeen;

    BookmarksLoader(final BookmarkPickerDialog picker) {
        this.separatorSeen = false;
        this.picker = picker;
    }

    protected Void loadBookmarks(final Activity... activity) {
        try {
            // Every icon is 30 dp square, e.g. 60 px at density 2.
            final int size = UiUtils.dpToPx(activity[0], 30);
            final Rect dim = new Rect(0, 0, size, size);
            final String[] browserCols = { "_id", "title", "url" };
            // The selection "bookmark" keeps rows whose bookmark column is non-zero. The cursor is
            // not managed by the activity, which would requery it on restart after the close below.
            final Cursor c = activity[0].getContentResolver().query(Browser.BOOKMARKS_URI, browserCols, "bookmark", null, null);
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                // Column 1, the title, becomes the label and column 2, the URL, the target.
                this.publishProgress(new BookmarkEntry[] { new BookmarkEntry(this.picker, c.getString(1), c.getString(2), activity[0].getResources().getDrawable(DrawableResources.bookmarks_icon_32x32), dim) });
            }
            c.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void markLoaded(final Void result) {
        BookmarkPickerDialog.loaded = true;
    }

    protected void addEntry(final BookmarkEntry... app) {
        try {
            // A bookmark titled "000" in any letter case is not added, and it switches later
            // entries to insertion at index 0.
            if (app[0].toString().compareToIgnoreCase("000") == 0) {
                this.separatorSeen = true;
            }
            else if (!this.separatorSeen) {
                // pos counts existing labels that sort strictly before the new one, so the list
                // stays ordered. Example: with Alpha and Gamma present, Beta gets pos 1. A label
                // equal to an existing one, ignoring case, goes before it.
                int pos = 0;
                for (int i = 0; i < BookmarkPickerDialog.entries.size(); ++i) {
                    if (this.picker.adapter.getItem(i).toString().compareToIgnoreCase(app[0].toString()) <= -1) {
                        ++pos;
                    }
                }
                this.picker.adapter.insert(app[0], pos);
            }
            else {
                this.picker.adapter.insert(app[0], 0);
            }
            this.picker.adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return this.loadBookmarks((Activity[])params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        this.markLoaded((Void)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        BookmarkPickerDialog.loaded = false;
        this.separatorSeen = false;
        // Runs on the UI thread before loadBookmarks, so each load starts from an empty list.
        this.picker.adapter.clear();
    }

    @Override
    protected void onProgressUpdate(final Object... values) {
        this.addEntry((BookmarkEntry[])values);
    }
}
