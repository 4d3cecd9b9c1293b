/*
 * Robolectric tests of the widget configure screen and its NumberPicker. Shared helpers open the
 * screen for a widget id, click a view and drain the main looper, set the colour dialog's sliders,
 * and search a view tree; ClickActionTest and FontAndZoneTest call them too. The tests change
 * settings, save with btnLaunch and compare the preferences, the activity result and the placed
 * widget's bitmap with ClockBitmapRenderer's output. They also check that leaving without saving
 * stores nothing, and drive the picker through steps, wrapping, long-press repeat and typed input.
 */
package com.brilara.android.scaryclocklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("brilara_scaryclock", 0);

    @Before
    public void freshProcess() throws Exception {
        StartApp.freshProcess();
    }

    /**
     * setup() runs create, start and resume; the idle then runs work the screen posted to the main
     * looper, so the caller gets a settled screen.
     */
    static ActivityController<Clock1Activity> configure(int widgetId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<Clock1Activity> controller = Robolectric.buildActivity(Clock1Activity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Clicks, then drains the main looper so handlers and dialogs the click posted have run before
     * the caller checks anything.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the latest colour dialog's red, green and blue sliders and presses a button. */
    static void pickColour(int red, int green, int blue, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first SeekBar found marks the slider row; its parent holds the three sliders after
        // one other child, hence index i + 1.
        ViewGroup sliders = (ViewGroup) find(dialog.getWindow().getDecorView(), SeekBar.class).getParent();
        int[] rgb = { red, green, blue };
        for (int i = 0; i < 3; i++)
            ((SeekBar) sliders.getChildAt(i + 1)).setProgress(rgb[i]);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, parent before children, returning the first view of the given type or null.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void configureAndSaveRedrawsWidgetAndConfirmsIt() throws Exception {
        StartApp.clearOfMinuteEnd();
        int id = StartApp.place(app, Small_ClockWidget.class);
        Clock1Activity activity = configure(id).get();
        LinearLayout main = activity.findViewById(R.id.mainconfig);
        // The ad view is appended as the last child of the main config layout.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);

        click(activity, R.id.rbDate);
        click(activity, R.id.cb24Hr);
        click(activity, R.id.cbBackground);
        // One step from the default size 45 gives the 46 checked below.
        click(activity, R.id.increment);
        click(activity, R.id.imageButtonBackColour);
        pickColour(0, 0, 255, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Days click:", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        click(activity, R.id.btnLaunch);

        assertEquals(1, prefs.getInt("iType" + id, 0));
        assertEquals(1, prefs.getInt("i24Hr" + id, 0));
        assertTrue(prefs.getBoolean("bBackground" + id, false));
        assertEquals(46, prefs.getInt("iFont" + id, 0));
        // Red 0, green 0, blue 255 with full alpha gives 0xFF0000FF.
        assertEquals(0xFF0000FF, prefs.getInt("ibColour" + id, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());

        // Date type draws day and month as dd,MM; the arguments are the text, font name (empty
        // here), size 46, white text, background on in blue, and two false flags.
        Bitmap expected = ClockBitmapRenderer.renderTextBitmap(app,
                (String) android.text.format.DateFormat.format("dd,MM", Calendar.getInstance()), "", 46, 0xFFFFFFFF, true, 0xFF0000FF, false, false);
        assertTrue(StartApp.clock(app, id).sameAs(expected));
        // reloaded from the preferences, the widget keeps the date
        app.sendBroadcast(new Intent(ClockWidgetProvider.CONFIG_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartApp.clock(app, id).sameAs(expected));
    }

    @Test
    public void colourPickerOkStoresAndCancelKeeps() {
        Clock1Activity activity = configure(5).get();
        click(activity, R.id.imageButtonc5);
        pickColour(10, 20, 30, AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves the default white untouched.
        assertEquals(0xFFFFFFFF, activity.settings.fontColour);
        click(activity, R.id.imageButtonc5);
        pickColour(10, 20, 30, AlertDialog.BUTTON_POSITIVE);
        // OK stores 10, 20, 30 as 0x0A, 0x14, 0x1E under full alpha; the background keeps its
        // default red.
        assertEquals(0xFF0A141E, activity.settings.fontColour);
        assertEquals(0xFFFF0000, activity.settings.backgroundColour);
    }

    @Test
    public void leavingWithoutSavingKeepsCancelledAndLabelsFollowType() {
        ActivityController<Clock1Activity> controller = configure(6);
        Clock1Activity activity = controller.get();
        TextView tv1 = activity.findViewById(R.id.tv1);
        TextView tv2 = activity.findViewById(R.id.tv2);
        assertEquals("Hours click:", tv1.getText().toString());
        assertEquals("Minutes click:", tv2.getText().toString());
        click(activity, R.id.rbDate);
        assertEquals("Months click:", tv1.getText().toString());
        assertEquals("Days click:", tv2.getText().toString());
        click(activity, R.id.rbBattery);
        // Battery type blanks the first label and disables the 24-hour and world-time boxes.
        assertEquals("", tv1.getText().toString());
        assertFalse(activity.findViewById(R.id.cb24Hr).isEnabled());
        assertFalse(((CheckBox) activity.findViewById(R.id.cbWorldTime)).isEnabled());

        activity.finish();
        controller.pause().stop().destroy();
        // Finishing without btnLaunch leaves the result cancelled and writes no iType key for id
        // 6.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, prefs.getInt("iType6", 0));
    }

    @Test
    public void numberPickerStepsWrapsRepeatsAndFiltersInput() {
        Clock1Activity activity = configure(7).get();
        NumberPicker picker = activity.findViewById(R.id.npfont);
        EditText input = activity.findViewById(R.id.timepicker_input);
        // The picker starts at 45, the default font size, and each step writes through to
        // settings.fontSize.
        assertEquals(45, picker.getCurrent());
        click(activity, R.id.decrement);
        assertEquals(44, activity.settings.fontSize);

        // wrap on: past either end to the other end; wrap off: stays at the end
        picker.setCurrent(100);
        click(activity, R.id.increment);
        // The range here is 5 to 100: with wrap on, one step past 100 lands on 5, and one step
        // below 5 lands back on 100.
        assertEquals(5, picker.getCurrent());
        click(activity, R.id.decrement);
        assertEquals(100, picker.getCurrent());
        picker.setWrap(false);
        click(activity, R.id.increment);
        assertEquals(100, picker.getCurrent());
        picker.setCurrent(5);
        click(activity, R.id.decrement);
        assertEquals(5, picker.getCurrent());

        // a long press repeats one step at a time until the button is released
        View increment = activity.findViewById(R.id.increment);
        increment.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        // From 5, the long press yields three steps in 650 ms, reaching 8; after ACTION_UP a
        // further second adds none.
        assertEquals(8, picker.getCurrent());
        long now = SystemClock.uptimeMillis();
        increment.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(8, picker.getCurrent());

        // typed digits: no non-digits, nothing above the maximum
        input.setText("");
        input.append("a");
        input.append("1");
        input.append("5");
        input.append("0");
        // The letter is rejected and so is the final 0, since 150 exceeds 100, leaving 15.
        assertEquals("15", input.getText().toString());
        // The editor action commits the typed value to the picker and to settings.
        picker.onEditorAction(input, 0, null);
        assertEquals(15, activity.settings.fontSize);
        // committed on focus loss; an out-of-range value keeps the old one
        input.setText("60");
        picker.onFocusChange(input, false);
        assertEquals(60, picker.getCurrent());
        input.setText("3");
        picker.onFocusChange(input, false);
        // 3 is below the minimum 5, so the value stays 60 and the field is reset to it.
        assertEquals(60, picker.getCurrent());
        assertEquals("60", input.getText().toString());
    }
}
