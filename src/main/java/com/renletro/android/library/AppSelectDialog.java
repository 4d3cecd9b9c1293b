package com.renletro.android.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Small utility class which shows a dialog which lists out applications. */
public class AppSelectDialog {
    boolean selectable = false,
            dismissable = false,
            multiSelect = false;
    AppSelectionListener listener;
    ArrayAdapter adapter;
    InstalledAppsLoader loadTask;
    final AlertDialog dialog;
    /**
     * items, loaded and showing are static, so every instance shares them, and the adapter
     * displays the shared items list.
     */
    static ArrayList items = new ArrayList();
    static boolean loaded = false, showing = false;

    /** Initialise the object to show the list of installed applications. */
    public AppSelectDialog(Activity activity, AppSelectionListener appselectListener) {
        loadTask = new InstalledAppsLoader(this);
        listener = appselectListener;
        adapter = new AppPickerAdapter(this, activity, android.R.layout.select_dialog_item, android.R.id.text1, items, activity);
        Drawable appIcon = null;
        // If the icon lookup fails, appIcon stays null and the builder is given null.
        try {
            appIcon = activity.getPackageManager().getApplicationIcon(activity.getPackageName());
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getText(StringResources.appdialog_selectclickevent));

        builder.setIcon(appIcon);
        builder.setOnCancelListener(new AppPickerCancelListener(this));
        builder.setAdapter(adapter, new AppPickerClickListener(this));
        dialog = builder.create();
    }

    /** Shows the dialog and starts loading the applications, unless it is already showing. */
    public void show(Activity activity) {
        // While showing is true, later calls do nothing on any instance, because the flag is
        // static.
        if (!showing) {
            showing = true;
            dialog.show();
            adapter.clear();
            // A task executes only once, so each show starts a new one.
            loadTask = new InstalledAppsLoader(this);
            loadTask.execute(new Activity[] { activity });
        }
    }

    /**
     * Returns the value just stored.
     */
    public boolean setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this.selectable;
    }


    /**
     * Returns the value just stored in multiSelect.
     */
    public boolean setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return multiSelect;
    }
}
