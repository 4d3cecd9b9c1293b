/*
 * Builds a bookmark-choosing AlertDialog whose rows come from a static list that a BookmarksLoader
 * fills. show opens the dialog and starts a new loader. The click and cancel listeners stop the
 * loader, dismiss the dialog and clear the static showing flag. While that flag is set, further
 * show calls do nothing.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class BookmarkPickerDialog {
    /**
     * Static, so every instance's adapter wraps this one list and entries loaded for one dialog
     * are seen by all.
     */
    static ArrayList<BookmarkEntry> entries;
    static boolean showing;
    /**
     * Cleared when a loader starts and set when it finishes.
     */
    static boolean loaded;
    BookmarksLoader loader;
    BookmarkSelectionListener listener;
    ArrayAdapter<BookmarkEntry> adapter;
    final AlertDialog dialog;

    static {
        BookmarkPickerDialog.entries = new ArrayList<BookmarkEntry>();
        BookmarkPickerDialog.loaded = false;
        BookmarkPickerDialog.showing = false;
    }

    public BookmarkPickerDialog(final Activity activity, final BookmarkSelectionListener listener) {
        // Gives the listeners a task to cancel even before show runs; show replaces it.
        this.loader = new BookmarksLoader(this);
        this.listener = listener;
        this.adapter = new BookmarkPickerAdapter(this, activity, android.R.layout.select_dialog_item, android.R.id.text1, BookmarkPickerDialog.entries, activity);
        Drawable icon = null;
        try {
            // If this fails for any reason, the title has no icon.
            icon = activity.getPackageManager().getApplicationIcon(activity.getPackageName());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(activity.getText(StringResources.appdialog_selectclickevent));
        builder.setIcon(icon);
        builder.setOnCancelListener(new BookmarkPickerCancelListener(this));
        builder.setAdapter(this.adapter, new BookmarkPickerClickListener(this));
        this.dialog = builder.create();
    }

    public void show(final Activity activity) {
        if (!BookmarkPickerDialog.showing) {
            BookmarkPickerDialog.showing = true;
            this.dialog.show();
            this.adapter.clear();
            // An AsyncTask executes only once, so each show starts a new one.
            this.loader = new BookmarksLoader(this);
            this.loader.execute(new Activity[] { activity });
        }
    }
}
