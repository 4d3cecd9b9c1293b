package com.renletro.android.library;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.util.List;

/**
 * AsyncTask to load information about installed applications for presentation in
 * the picker dialog. Besides application information, the task will also add the
 * enabled configurable items: optionally "configure this widget", "change number set"
 * and "none".
 */
class InstalledAppsLoader extends AsyncTask {
    /**
     * Picker dialog to which the loader task is attached.
     */
    final AppSelectDialog picker;

    /**
     * Set to true once the separator entry has been received; later entries
     * are no longer sorted into the list.
     */
    boolean separatorSeen;

    /**
     * Create a new loader task for a picker dialog.
     */
    InstalledAppsLoader(final AppSelectDialog picker) {
        this.separatorSeen = false;
        this.picker = picker;
    }

    /**
     * Load the installed application information and send it in publishProgress().
     * Also send the enabled configurable options.
     */
    protected Void loadApps(final Activity... activity) {
        try {
            final PackageManager pManager = activity[0].getPackageManager();
            final List<ApplicationInfo> packages = pManager.getInstalledApplications(PackageManager.GET_META_DATA);
            final int size = UiUtils.dpToPx(activity[0], 30);
            final Rect dim = new Rect(0, 0, size, size);

            for (final ApplicationInfo package1 : packages) {
                if (this.isCancelled()) {
                    break;
                }
                // Only packages with a launch intent are listed. Packages that cannot be started
                // from a launcher are skipped.
                if (pManager.getLaunchIntentForPackage(package1.packageName) == null) {
                    continue;
                }
                Drawable icon;
                try {
                    icon = pManager.getApplicationIcon(package1.packageName);
                }
                catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                    // The entry is still published with a null icon. AppEntry then sets no bounds
                    // and the row shows no icon.
                    icon = null;
                }
                // Checked again after the icon lookup, so nothing is published once the task is
                // cancelled.
                if (this.isCancelled()) {
                    break;
                }
                this.publishProgress(new AppEntry[] { new AppEntry(this.picker, pManager.getApplicationLabel(package1).toString(), package1.packageName, icon, dim) });
            }
            if (!this.isCancelled()) {
                // The separator switches addEntry from sorted insertion to inserting at the top
                // for the option rows that follow.
                this.publishProgress(new AppEntry[] { new AppEntry(this.picker, "000", "", null, dim) });
            }
            if (this.picker.multiSelect && !this.isCancelled()) {
                // If getApplicationIcon throws here, the outer catch skips the remaining options.
                this.publishProgress(new AppEntry[] { new AppEntry(this.picker, activity[0].getResources().getString(StringResources.appdialog_configure_this_widget), activity[0].getPackageName(), pManager.getApplicationIcon(activity[0].getPackageName()), dim) });
            }
            if (this.picker.dismissable && !this.isCancelled()) {
                this.publishProgress(new AppEntry[] { new AppEntry(this.picker, activity[0].getResources().getString(StringResources.appdialog_changenumberset), "", pManager.getApplicationIcon(activity[0].getPackageName()), dim) });
            }
            if (this.picker.selectable && !this.isCancelled()) {
                this.publishProgress(new AppEntry[] { new AppEntry(this.picker, activity[0].getResources().getString(StringResources.appdialog_none), "", null, dim) });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void markLoaded(final Void result) {
        // Only reached through onPostExecute, which is not called after a cancel, so loaded stays
        // false then.
        AppSelectDialog.loaded = true;
    }

    /**
     * Add the returned application to the picker.
     */
    protected void addEntry(final AppEntry... app) {
        try {
            // Any entry labelled "000", ignoring case, counts as the separator and is never shown.
            if (app[0].toString().compareToIgnoreCase("000") == 0) {
                this.separatorSeen = true;
            }
            else if (!this.separatorSeen) {
                // pos counts existing rows whose label sorts before the new one, ignoring case.
                // Rows "Clock", "Maps" and new "Gallery" give pos 1.
                int pos = 0;
                for (int i = 0; i < AppSelectDialog.items.size(); ++i) {
                    if (this.picker.adapter.getItem(i).toString().compareToIgnoreCase(app[0].toString()) <= -1) {
                        ++pos;
                    }
                }
                this.picker.adapter.insert(app[0], pos);
            }
            else {
                // Each option goes to index 0. Published as configure, change, none, they end up
                // above the apps as none, change, configure.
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
        // execute must be passed an Activity[], as BookmarkPickerDialog does, or this cast throws.
        return this.loadApps((Activity[])params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        this.markLoaded((Void)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground and empties the list before the first entry
        // arrives.
        AppSelectDialog.loaded = false;
        this.separatorSeen = false;
        this.picker.adapter.clear();
    }

    @Override
    protected void onProgressUpdate(final Object... values) {
        this.addEntry((AppEntry[])values);
    }
}
