/*
 * Robolectric tests for choosing what a tap on the widget's left and right halves opens. Fake
 * packages are installed, the configure screen for a widget is opened, and each click button picks
 * an entry through a chooser dialog and then an app or bookmark list. The test checks the button
 * label, the preview tap, the saved preferences and, for apps, the intent the placed widget's tap
 * starts. Each step idles the main looper so dialogs and clicks settle before the next assertion.
 */
package com.brilara.android.scaryclocklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.Button;

import com.android.browser.BookmarksProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClickActionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the configure screen saves to; keys carry the widget id as a
     * suffix, so sClickAppName1 for widget 3 is sClickAppName13.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("brilara_scaryclock", 0);

    @Before
    public void freshProcess() throws Exception {
        StartApp.freshProcess();
        // Runs any AsyncTask at once on the calling thread, so a list loaded in the background is
        // ready when the dialog is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // a device gives an app without an icon of its own the default one
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(android.R.drawable.sym_def_app_icon));
    }

    /**
     * Registers a fake package with one activity, the package name plus .Main. A launchable one
     * gets the MAIN/LAUNCHER filter; otherwise VIEW/DEFAULT, which the app list must leave out.
     */
    private void install(String packageName, String label, boolean launchable) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(launchable ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        filter.addCategory(launchable ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(main, filter);
    }

    private static AlertDialog open(Clock1Activity activity, int button) {
        ConfigureTest.click(activity, button);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String rows(AlertDialog dialog) {
        Adapter adapter = dialog.getListView().getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++)
            rows.append(i == 0 ? "" : ", ").append(adapter.getItem(i));
        return rows.toString();
    }

    /**
     * Taps a list row, lets the main looper run, and returns the newest dialog; if the tap opened
     * none, that is still the one passed in.
     */
    private static AlertDialog pick(AlertDialog dialog, int row) {
        shadowOf(dialog).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void chooseAnAppForTheLeftClick() {
        install("com.example.notes", "notes", true);
        install("com.example.atlas", "Atlas", true);
        install("com.example.service", "Background service", false);
        int id = StartApp.place(app, Small_ClockWidget.class);
        Clock1Activity activity = ConfigureTest.configure(id).get();

        AlertDialog chooser = open(activity, R.id.btnClickEvent1);
        assertEquals("Applications, Bookmarks", rows(chooser));
        chooser.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chooser.isShowing());

        chooser = open(activity, R.id.btnClickEvent1);
        assertTrue(chooser.isShowing());
        AlertDialog apps = pick(chooser, 0);
        // The list starts with None and Configure this widget, then launchable apps ordered
        // ignoring case; the service is absent, so row 3 is notes (None 0, Configure 1, Atlas 2).
        assertEquals("None, Configure this widget, Atlas, notes, Scary Clock", rows(apps));
        pick(apps, 3);
        assertEquals("notes", ((Button) activity.findViewById(R.id.btnClickEvent1)).getText().toString());
        assertTrue(activity.blink1 > 0);

        // Applications (row 0) then None (row 0) on the right button: the preview's right tap must
        // then start nothing.
        pick(pick(open(activity, R.id.btnClickEvent2), 0), 0);
        assertEquals("None", activity.settings.rightClickTitle);
        ConfigureTest.click(activity, R.id.rightclick);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ConfigureTest.click(activity, R.id.leftclick);
        assertEquals("com.example.notes", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // Saving writes the choice under keys ending in the widget id; the placed widget's left
        // tap then starts notes' Main activity with the widget id as extra.
        ConfigureTest.click(activity, R.id.btnLaunch);
        assertEquals("notes", prefs.getString("sClickAppName1" + id, ""));
        assertEquals("com.example.notes", prefs.getString("sClickPackageName1" + id, ""));
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.leftclick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.notes.Main", started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void chooseABookmarkForTheRightClick() {
        // Serves the browser authority from BookmarksProvider so inserts and queries on
        // Browser.BOOKMARKS_URI work.
        Robolectric.setupContentProvider(BookmarksProvider.class, "browser");
        StartApp.addBookmark(app, "Weather", "http://weather.example.org/", 1);
        StartApp.addBookmark(app, "visited page", "http://visited.example.org/", 0);
        StartApp.addBookmark(app, "news", "http://news.example.org/", 1);
        // Widget id 4 is never placed; the configure screen runs from the id in its intent alone.
        Clock1Activity activity = ConfigureTest.configure(4).get();

        AlertDialog bookmarks = pick(open(activity, R.id.btnClickEvent2), 1);
        // Only rows flagged bookmark 1 are listed, ordered ignoring case, so the visited page is
        // missing and row 1 is Weather.
        assertEquals("news, Weather", rows(bookmarks));
        pick(bookmarks, 1);
        assertEquals("Weather", ((Button) activity.findViewById(R.id.btnClickEvent2)).getText().toString());
        assertTrue(activity.blink2 > 0);
        // Android requeries the screen's managed cursors when it comes back, and a closed one throws
        for (Cursor cursor : shadowOf(activity).getManagedCursors())
            assertFalse(cursor.isClosed());

        ConfigureTest.click(activity, R.id.rightclick);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://weather.example.org/", view.getDataString());
        ConfigureTest.click(activity, R.id.btnLaunch);
        // For a bookmark the package key holds the URL.
        assertEquals("http://weather.example.org/", prefs.getString("sClickPackageName2" + 4, ""));
    }
}
