/*
 * Robolectric tests for the clock widget providers: each test places widgets through StartApp,
 * drives them with broadcasts or with clicks on their remote views, and then checks the result.
 * Checks compare the widget's bitmap with one drawn by ClockBitmapRenderer, read single pixels, or
 * inspect the intents and alarms the shadows recorded. Settings are written straight into the
 * preferences file the widgets read, under keys made of a setting name plus the widget id. A
 * change therefore only shows once a broadcast makes the widget reload it. Some tests write
 * settings for ids before placing, relying on widgets being numbered from 1 in placing order,
 * which clickAreaFollowsItsTitle asserts.
 */
package com.brilara.android.scaryclocklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    /**
     * Mode 0 is MODE_PRIVATE; each key is a setting name with the widget id appended, so
     * "bBackground" for widget 3 is stored as "bBackground3".
     */
    private final SharedPreferences prefs = app.getSharedPreferences("brilara_scaryclock", 0);

    @Before
    public void freshProcess() throws Exception {
        StartApp.freshProcess();
    }

    private int place(Class<? extends ClockWidgetProvider> provider) {
        return StartApp.place(app, provider);
    }

    /**
     * sendBroadcast only queues delivery, and idling the main looper runs the queued receivers, so
     * callers can assert on the outcome straight away.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap clock(int id) {
        return StartApp.clock(app, id);
    }

    /**
     * Clicks the area in the view the shadow built from the widget's remote views. The result is
     * the started activity if the click launched one, otherwise the most recent broadcast.
     * getNextStartedActivity consumes what it returns, and an empty broadcast list makes the
     * fallback throw.
     */
    private Intent click(int id, int area) {
        shadowOf(manager).getViewFor(id).findViewById(area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return started != null ? started : shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
    }

    @Test
    public void placedWidgetDrawsTimeSetsClickAreasAndSchedulesMinuteAlarm() throws Exception {
        StartApp.clearOfMinuteEnd();
        int id = place(Small_ClockWidget.class);
        // The expected image is the current "h:mm" text rendered at size 45 in opaque white with
        // every other option off, so it matches only while the widget's drawing and this call fall
        // in the same minute.
        assertTrue(clock(id).sameAs(ClockBitmapRenderer.renderTextBitmap(app,
                (String) android.text.format.DateFormat.format("h:mm", Calendar.getInstance()), "", 45, 0xFFFFFFFF, false, 0, false, false)));

        // With no click setting stored, the left area opens the configuration screen for this
        // widget id.
        Intent left = click(id, R.id.leftclick);
        assertEquals(Clock1Activity.class.getName(), left.getComponent().getClassName());
        assertEquals(id, left.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        // The per-minute redraw alarm repeats every 60000 ms and first fires on a whole minute in
        // the future. For example, placed at 12:00:30.5 it fires at 12:01:00.000, and its
        // operation carries CLOCK_UPDATE.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(60000, alarm.interval);
        assertEquals(0, alarm.triggerAtTime % 60000);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertEquals(ClockWidgetProvider.CLOCK_UPDATE, shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    private String now(String format, String zone) {
        return (String) android.text.format.DateFormat.format(format, Calendar.getInstance(java.util.TimeZone.getTimeZone(zone)));
    }

    private boolean shows(int id, String text) {
        return clock(id).sameAs(ClockBitmapRenderer.renderTextBitmap(app, text, "", 45, 0xFFFFFFFF, false, 0, false, false));
    }

    /**
     * Only writes the settings and sends nothing, so the background appears only after something
     * makes the widget reload its settings.
     */
    private void blueBackground(int id) {
        prefs.edit().putBoolean("bBackground" + id, true).putInt("ibColour" + id, 0xFF0000FF).commit();
    }

    private void assertBlue(int id, boolean blue) {
        // Pixel (1,1) is the drawn background colour; 0 means fully transparent, that is, no
        // background was drawn.
        assertEquals(blue ? 0xFF0000FF : 0, clock(id).getPixel(1, 1));
    }

    @Test
    public void broadcastsRedrawAndConfigUpdateReloadsSettings() {
        int id = place(Small_ClockWidget.class);
        blueBackground(id);
        // Each redraw broadcast must produce a new bitmap object (reference compare) yet still no
        // blue, showing that these actions redraw without rereading the preferences.
        for (String action : new String[] { ClockWidgetProvider.CLOCK_UPDATE, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED }) {
            Bitmap before = clock(id);
            send(new Intent(action));
            assertTrue(action, before != clock(id));
            assertBlue(id, false);
        }
        // Only CONFIG_UPDATE reloads the stored settings, so blue appears now.
        send(new Intent(ClockWidgetProvider.CONFIG_UPDATE));
        assertBlue(id, true);
    }

    @Test
    public void numberUpdateReloadsOnlyTheNamedWidget() {
        int small = place(Small_ClockWidget.class);
        int large = place(Large_ClockWidget.class);
        blueBackground(small);
        blueBackground(large);
        Bitmap largeBefore = clock(large);
        // NUMBER_UPDATE reloads only the widget named in the extra; the large widget keeps the
        // very same bitmap object.
        send(new Intent(ClockWidgetProvider.NUMBER_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, small));
        assertBlue(small, true);
        assertTrue(largeBefore == clock(large));

        Bitmap smallBefore = clock(small);
        // Id 99 belongs to no placed widget, so neither bitmap is replaced.
        send(new Intent(ClockWidgetProvider.NUMBER_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 99));
        assertTrue(smallBefore == clock(small));
        assertTrue(largeBefore == clock(large));
    }

    @Test
    public void clickAreaFollowsItsTitle() {
        int id = 1;
        // Keys are built from the name and the id, so widget 1 gets "sClickAppName11" and
        // "sClickAppName21", and widget 2 gets "sClickAppName12". All are stored before placing,
        // so both widgets read them when they are first drawn.
        prefs.edit().putString("sClickAppName1" + id, "None").putString("sClickPackageName1" + id, "")
                .putString("sClickAppName2" + id, "Change number set").putString("sClickPackageName2" + id, "").commit();
        prefs.edit().putString("sClickAppName1" + 2, "Example").putString("sClickPackageName1" + 2, "http://example.com/").commit();
        assertEquals(id, place(Small_ClockWidget.class));
        Intent left = click(id, R.id.leftclick);
        // The title "None" makes the left area send CONFIG_UPDATE, and "Change number set" makes
        // the right area send NUMBER_UPDATE, both carrying the widget id.
        assertEquals(ClockWidgetProvider.CONFIG_UPDATE, left.getAction());
        assertEquals(id, left.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        Intent right = click(id, R.id.rightclick);
        assertEquals(ClockWidgetProvider.NUMBER_UPDATE, right.getAction());
        assertEquals(id, right.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        Intent bookmark = click(place(Small_ClockWidget.class), R.id.leftclick);
        // A package name holding a URL makes the area open it with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, bookmark.getAction());
        assertEquals("http://example.com/", bookmark.getDataString());
    }

    @Test
    public void dateBatteryAndWorldTimeDisplays() throws Exception {
        StartApp.clearOfMinuteEnd();
        // The ids are the placing order below: 1 and 2 are both type 1 (a date) but 2 has i24Hr
        // set, 3 is type 2 (battery), and 4 shows the time in Tokyo. The key spelling "sWolrdTime"
        // is what the widget reads.
        prefs.edit().putInt("iType1", 1).putInt("iType2", 1).putInt("i24Hr2", 1).putInt("iType3", 2)
                .putBoolean("bWorldTime4", true).putString("sWolrdTime4", "Asia/Tokyo").commit();
        int monthFirst = place(Small_ClockWidget.class);
        int dayFirst = place(Small_ClockWidget.class);
        int battery = place(Large_ClockWidget.class);
        int tokyo = place(Large_ClockWidget.class);
        // Before any battery broadcast, the battery display shows "-1" with no percent sign.
        assertTrue(shows(battery, "-1"));
        // A level of 45 on a scale of 50 gives 45 * 100 / 50 = 90, which shows as "90%" after the
        // CLOCK_UPDATE redraw.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        send(new Intent(ClockWidgetProvider.CLOCK_UPDATE));
        assertTrue(shows(monthFirst, now("MM,dd", java.util.TimeZone.getDefault().getID())));
        assertTrue(shows(dayFirst, now("dd,MM", java.util.TimeZone.getDefault().getID())));
        assertTrue(shows(battery, "90%"));
        assertTrue(shows(tokyo, now("h:mm", "Asia/Tokyo")));
    }

    @Test
    public void batteryPercentFromBroadcast() {
        com.renletro.android.library.BatteryLevelMonitor monitor = new com.renletro.android.library.BatteryLevelMonitor(app);
        assertEquals("-1", monitor.getPercent());
        // Each row is {level, scale, expected}, where a level of -1 means the extra is left out. A
        // missing level and a zero scale both give -1, so the zero scale never reaches the
        // division. After a broadcast "-1" carries a percent sign, unlike the initial "-1".
        int[][] cases = { { 45, 50, 90 }, { -1, 50, -1 }, { 45, 0, -1 } };
        for (int[] c : cases) {
            Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("scale", c[1]);
            if (c[0] >= 0)
                battery.putExtra("level", c[0]);
            send(battery);
            assertEquals(c[2] + "%", monitor.getPercent());
        }
    }

    @Test
    public void removedWidgetIsLoadedAgainAndDisablingCancelsOnlyThatProvidersAlarm() {
        int id = place(Small_ClockWidget.class);
        int large = place(Large_ClockWidget.class);
        blueBackground(id);
        // After the delete, an update for the same id draws the blue background again, so the
        // stored settings are loaded afresh for the returning id.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(new ComponentName(app, Small_ClockWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, Small_ClockWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
        assertBlue(id, true);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Disabling the small provider must cancel only its own alarm, so the next scheduled alarm
        // belongs to the large provider.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(app, Small_ClockWidget.class)));
        Bitmap before = clock(large);
        // Robolectric hands an explicit broadcast to every receiver whose filter matches as well;
        // Android delivers the alarm only to the provider that it names, as done here.
        Intent alarm = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(Large_ClockWidget.class.getName(), alarm.getComponent().getClassName());
        new Large_ClockWidget().onReceive(app, alarm);
        // A new bitmap shows that the large widget still redraws from its surviving alarm.
        assertTrue(before != clock(large));

        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(app, Large_ClockWidget.class)));
        // Once the last provider is disabled, no alarm is left.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void resetGivesEveryWidgetTheDefaultClickTargets() {
        int small = place(Small_ClockWidget.class);
        int large = place(Large_ClockWidget.class);
        // Sets click area 1 of both widgets to "None" and reloads them, so the reset below has
        // something to undo.
        for (int id : new int[] { small, large })
            prefs.edit().putString("sClickAppName1" + id, "None").putString("sClickPackageName1" + id, "").commit();
        send(new Intent(ClockWidgetProvider.CONFIG_UPDATE));

        // The Message screen's reset button rewrites click area 1 of every placed widget to the
        // default title and this app's package. It also redraws them, so the left click opens the
        // configuration screen again.
        Message message = Robolectric.buildActivity(Message.class).setup().get();
        message.findViewById(R.id.resetwidget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] { small, large }) {
            assertEquals("Configure this widget", prefs.getString("sClickAppName1" + id, ""));
            assertEquals(app.getPackageName(), prefs.getString("sClickPackageName1" + id, ""));
            Intent left = click(id, R.id.leftclick);
            assertEquals(Clock1Activity.class.getName(), left.getComponent().getClassName());
            assertEquals(id, left.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        }
    }
}
