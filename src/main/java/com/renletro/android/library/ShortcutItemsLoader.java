/*
 * Fills the shortcut picker with two fixed rows, a separator, and then one starred row per name in
 * AppPickerDialog.names, paired by index with AppPickerDialog.keys. Entries published before the
 * separator are inserted in case-insensitive label order. Those after it are appended in the order
 * of the names list. As in the other loaders, onPreExecute clears the adapter, progress updates
 * insert on the UI thread and onPostExecute sets AppPickerDialog.loaded.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.graphics.Rect;
import android.os.AsyncTask;

class ShortcutItemsLoader extends AsyncTask {
    final AppPickerDialog chooser;
    /**
     * Becomes true when the "000" entry arrives.
     */
    boolean separatorSeen;

    ShortcutItemsLoader(AppPickerDialog chooser) {
        this.separatorSeen = false;
        this.chooser = chooser;
    }

    protected Void loadItems(final Activity... activity) {
        try {
            final int size = UiUtils.dpToPx(activity[0], 30);
            final Rect dim = new Rect(0, 0, size, size);
            // The two built-in rows carry fixed target strings instead of keys from the names
            // list.
            this.publishProgress(new ShortcutEntry[] { new ShortcutEntry(this.chooser, "Applications", "##@##£Applications", activity[0].getResources().getDrawable(DrawableResources.applications_icon_32x32), dim) });
            this.publishProgress(new ShortcutEntry[] { new ShortcutEntry(this.chooser, "Bookmarks", "##@##£Bookmarks", activity[0].getResources().getDrawable(DrawableResources.bookmarks_icon_32x32), dim) });
            // Only the separator checks for cancellation; the rows before and after it are
            // published either way.
            if (!this.isCancelled()) {
                this.publishProgress(new ShortcutEntry[] { new ShortcutEntry(this.chooser, "000", "", null, dim) });
            }
            // keys must have at least as many items as names, or get throws and the catch ends
            // loading.
            for (int i = 0; i < AppPickerDialog.names.size(); ++i) {
                this.publishProgress(new ShortcutEntry[] { new ShortcutEntry(this.chooser, (String) AppPickerDialog.names.get(i), (String) AppPickerDialog.keys.get(i), activity[0].getResources().getDrawable(android.R.drawable.btn_star_big_on), dim) });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void markLoaded(final Void result) {
        AppPickerDialog.loaded = true;
    }

    protected void addItem(final ShortcutEntry... app) {
        try {
            if (app[0].toString().compareToIgnoreCase("000") == 0) {
                this.separatorSeen = true;
            }
            else if (!this.separatorSeen) {
                int pos = 0;
                // If AppPickerDialog.items holds more items than the adapter, getItem throws and
                // the entry is dropped by the catch below.
                for (int i = 0; i < AppPickerDialog.items.size(); ++i) {
                    // Example: with Applications already present, Bookmarks sorts after it, so pos
                    // is 1 and the two rows stay in alphabetical order.
                    if (this.chooser.adapter.getItem(i).toString().compareToIgnoreCase(app[0].toString()) <= -1) {
                        ++pos;
                    }
                }
                this.chooser.adapter.insert(app[0], pos);
            }
            else {
                // After the separator, rows are appended at the end, whereas the bookmark and app
                // loaders put them at index 0.
                this.chooser.adapter.insert(app[0], this.chooser.adapter.getCount());
            }
            this.chooser.adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return this.loadItems((Activity[])params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        this.markLoaded((Void)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppPickerDialog.loaded = false;
        this.separatorSeen = false;
        this.chooser.adapter.clear();
    }

    @Override
    protected void onProgressUpdate(final Object... values) {
        this.addItem((ShortcutEntry[])values);
    }
}
