/*
 * Robolectric tests for picking the clock's font and world-time zone on the configure screen, and
 * for the zone helpers of SearchTimeZoneListActivity. Font files are made by copying the bundled
 * font into external storage; the font dialog lists them, the choice is saved, and the widget's
 * bitmap must equal ClockBitmapRenderer's output for the current minute. The zone test runs the
 * search screen separately, feeds its result back to the configure screen and checks the label,
 * the saved zone and the drawn time.
 */
package com.brilara.android.scaryclocklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.renletro.android.library.SearchTimeZoneListActivity;
import com.renletro.android.library.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontAndZoneTest {
    /**
     * The font in the assets' fonts folder; its copies give the dialog real font files under other
     * names.
     */
    private static final String BUNDLED = "DejaVuSansMono-Bold.ttf";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("brilara_scaryclock", 0);

    @Before
    public void runLoadersInline() throws Exception {
        StartApp.freshProcess();
        // Runs AsyncTasks inline, so any background loading the screens start that way finishes
        // before the lists are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Copies the bundled font to external storage under the given name and returns the new file.
     */
    private File fontFile(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (InputStream in = app.getAssets().open("fonts/" + BUNDLED); FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }

    private AlertDialog openFonts(Activity activity) {
        ConfigureTest.click(activity, R.id.buttonfont);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void pickBundledAndExternalFont() throws Exception {
        // Waits if the minute is nearly over, so the drawn and expected times share a minute.
        StartApp.clearOfMinuteEnd();
        File zeta = fontFile("zeta.ttf");
        fontFile("Alpha.ttf");
        int id = StartApp.place(app, Small_ClockWidget.class);
        Clock1Activity activity = ConfigureTest.configure(id).get();
        Button fontButton = activity.findViewById(R.id.buttonfont);

        AlertDialog dialog = openFonts(activity);
        assertTrue(dialog.isShowing());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        dialog = openFonts(activity);
        assertTrue(dialog.isShowing());
        String[] listed = new String[dialog.getListView().getAdapter().getCount()];
        for (int i = 0; i < listed.length; i++)
            listed[i] = dialog.getListView().getAdapter().getItem(i).toString();
        // The bundled font comes first, then the external files ordered ignoring case, each shown
        // without its .ttf ending.
        assertEquals("[DejaVuSansMono-Bold, Alpha, zeta]", java.util.Arrays.toString(listed));

        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A bundled pick stores the asset file name; the button shows it without the extension.
        assertEquals(BUNDLED, activity.settings.fontName);
        assertEquals("DejaVuSansMono-Bold", fontButton.getText().toString());
        // the bundled font is found whatever the letter case of its name
        assertNotNull(UiUtils.loadFont(app, BUNDLED.toLowerCase()));

        shadowOf(openFonts(activity)).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // An external pick stores the full path, and the button takes on the typeface.
        assertEquals(zeta.getPath(), activity.settings.fontName);
        assertTrue(fontButton.getTypeface() != null);
        ConfigureTest.click(activity, R.id.btnLaunch);
        assertEquals(zeta.getPath(), prefs.getString("sNumberSet" + id, ""));

        // Default time text is h:mm, twelve-hour with no seconds; the expected bitmap uses the
        // zeta path, size 45, white and no background.
        String now = (String) android.text.format.DateFormat.format("h:mm", Calendar.getInstance());
        assertTrue(StartApp.clock(app, id).sameAs(
                ClockBitmapRenderer.renderTextBitmap(app, now, zeta.getPath(), 45, 0xFFFFFFFF, false, 0, false, false)));
    }

    @Test
    public void searchTokyoAndTakeItsTime() throws Exception {
        StartApp.clearOfMinuteEnd();
        int id = StartApp.place(app, Large_ClockWidget.class);
        Clock1Activity activity = ConfigureTest.configure(id).get();
        Button zoneButton = activity.findViewById(R.id.btnTimeZone);
        ConfigureTest.click(activity, R.id.cbWorldTime);
        // Ticking world time shows the zone button; tapping it asks for a result with
        // SearchTimeZoneListActivity's request code.
        assertTrue(zoneButton.isShown());
        ConfigureTest.click(activity, R.id.btnTimeZone);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchTimeZoneListActivity.requestCode, request.requestCode);

        SearchTimeZoneListActivity search = Robolectric.buildActivity(SearchTimeZoneListActivity.class, request.intent).setup().get();
        ListView list = search.getListView();
        int all = list.getAdapter().getCount();
        // Unfiltered, the list has one row per zone id known to TimeZone.
        assertEquals(TimeZone.getAvailableIDs().length, all);
        EditText text = search.findViewById(com.renletro.android.library.IdResources.txtsearch);
        text.setText("tokyo");
        // Filtering ignores case, and its result reaches the list later, so awaitCount polls
        // instead of checking at once.
        awaitCount(list, 1);
        text.setText("");
        awaitCount(list, all);
        text.setText("TOKYO");
        awaitCount(list, 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Asia/Tokyo", shadowOf(search).getResultIntent().getStringExtra("TimeZone"));

        // Hands the search result back as onActivityResult would receive it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // the preview's 2-second timer shows the new zone
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        // The button label is the city, then the offset label: here Tokyo and GMT +9.
        assertEquals("Tokyo : GMT +9", zoneButton.getText().toString());
        ConfigureTest.click(activity, R.id.btnLaunch);
        // The preference key is spelled sWolrdTime, and the saved value is the zone id.
        assertEquals("Asia/Tokyo", prefs.getString("sWolrdTime" + id, ""));
        String tokyo = (String) android.text.format.DateFormat.format("h:mm", Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")));
        assertTrue(StartApp.clock(app, id).sameAs(
                ClockBitmapRenderer.renderTextBitmap(app, tokyo, "", 45, 0xFFFFFFFF, false, 0, false, false)));
    }

    /**
     * Polls up to 200 times, 10 ms apart (about 2 seconds), idling the looper each time, then
     * asserts the count.
     */
    private static void awaitCount(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void zoneLabelsCitiesRegionsAndLookup() {
        // 330 minutes gives +5:30 and -210 gives -3:30; whole hours drop the minutes, and a zero
        // offset leaves GMT with a trailing space.
        assertEquals("GMT +5:30", SearchTimeZoneListActivity.getZoneOffsetLabel(new SimpleTimeZone(330 * 60000, "A")));
        assertEquals("GMT -3:30", SearchTimeZoneListActivity.getZoneOffsetLabel(new SimpleTimeZone(-210 * 60000, "B")));
        assertEquals("GMT ", SearchTimeZoneListActivity.getZoneOffsetLabel(new SimpleTimeZone(0, "C")));
        SimpleTimeZone summer = new SimpleTimeZone(60 * 60000, "D", Calendar.JANUARY, 1, 0, 0, Calendar.DECEMBER, 31, 0, 24 * 3600000 - 1);
        // A zone in daylight time all year adds its DST shift after the base offset.
        assertEquals("GMT +1 +1 DST", SearchTimeZoneListActivity.getZoneOffsetLabel(summer));

        assertEquals("UTC", SearchTimeZoneListActivity.getCityName("UTC"));
        assertEquals("", SearchTimeZoneListActivity.getRegion("UTC"));
        // City is the last path segment with underscores turned to spaces; region is the segment
        // before it, or empty for an id without a slash.
        assertEquals("New York", SearchTimeZoneListActivity.getCityName("America/New_York"));
        assertEquals("America", SearchTimeZoneListActivity.getRegion("America/New_York"));
        assertEquals("Cordoba", SearchTimeZoneListActivity.getCityName("America/Argentina/Cordoba"));
        assertEquals("Argentina", SearchTimeZoneListActivity.getRegion("America/Argentina/Cordoba"));

        assertEquals("Asia/Tokyo", SearchTimeZoneListActivity.findZoneId("Tokyo"));
        // An unknown city gives an empty string.
        assertEquals("", SearchTimeZoneListActivity.findZoneId("Atlantis"));
    }
}
