/*
 * Shows a list dialog of ShortcutEntry rows backed by the static items list. When open shows the
 * dialog and the static loaded flag is false, a ShortcutItemsLoader fills that list in the
 * background. The static showing flag is shared with PickerClickListener, PickerCancelListener and
 * the two selection adapters, and each of them clears it when the dialog goes away, so open shows
 * one picker at a time. close cancels loading, drops the listener and dismisses the dialog.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Small utility class which shows a dialog which lists out shortcuts that
 *  can be selected, including entries that open the application and
 *  bookmark pickers. */
public class AppPickerDialog {

    static ArrayList names=new ArrayList();
    static ArrayList keys=new ArrayList();
    static ArrayList<ShortcutEntry> items = new ArrayList<ShortcutEntry>();
    static boolean showing = false, loaded = false;
    /**
     * Created here so close and the listeners can cancel a task even if open never ran.
     */
    ShortcutItemsLoader loadTask = new ShortcutItemsLoader(this);
    ShortcutSelectionListener listener;
    ArrayAdapter adapter;
    Activity activity;
    final AlertDialog dialog;

    /** Initialise the object. */
    public AppPickerDialog(Activity activity, ShortcutSelectionListener listener) {
        this.listener = listener;
        this.activity = activity;
        adapter = new IconArrayAdapter(this, activity, android.R.layout.select_dialog_item, android.R.id.text1, items, activity);
        Drawable appDrawableIcon = null;
        try {
            appDrawableIcon = activity.getPackageManager().getApplicationIcon(activity.getPackageName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getText(StringResources.appdialog_selectclickevent));
        // names and keys are static, so building any picker empties them for every instance.
        AppPickerDialog.names.clear();
        AppPickerDialog.keys.clear();

        builder.setIcon(appDrawableIcon);
        builder.setOnCancelListener(new PickerCancelListener(this));
        builder.setAdapter(adapter, new PickerClickListener(this));
        dialog = builder.create();
    }

    public void close() {
        showing = false;

        loadTask.cancel(true);
        listener = null;

        if( dialog !=null)
        dialog.dismiss();
    }

    public void open(Activity activity) {
        if (!showing) {
            showing = true;
            dialog.show();

            if( !loaded) {
                // Empties the shared items list the adapter was built on before the loader refills
                // it.
                adapter.clear();
                // A task executes only once, so each load starts a new one.
                loadTask = new ShortcutItemsLoader(this);
                loadTask.execute(new Activity[] { activity });
            }
        }
    }
}
