/*
 * Robolectric tests for the licence gate in LicenseActivity, exercised through Clock1Activity. The
 * stub licence checker refuses every check by posting the refusal to the main looper. The state
 * lives in static flags (licensed, checkDone, licenseChecking, showUnlicensedDialog) that outlast
 * each activity, so they are reset before every test and sometimes again between activities. The
 * tests follow a refusal to its dialogs, buttons and store page, the missing-permission path, and
 * the review prompt counted over repeated runs.
 */
package com.renletro.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.brilara.android.scaryclocklibrary.Clock1Activity;
import com.brilara.android.scaryclocklibrary.ConfigureTest;
import com.brilara.android.scaryclocklibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store page for this library's package, opened both from the not-licensed dialog and from
     * the review prompt.
     */
    private static final String STORE = "http://market.android.com/details?id=com.brilara.android.scaryclocklibrary";

    @Before
    public void freshProcess() throws Exception {
        com.brilara.android.scaryclocklibrary.StartApp.freshProcess();
        // the licence flags are static, as in a freshly started process
        LicenseActivity.licensed = true;
        LicenseActivity.checkDone = false;
    }

    /**
     * setup() takes the activity through create, start and resume, which starts the licence check;
     * the refusal is only posted, so it arrives after the next idle.
     */
    private static ActivityController<Clock1Activity> configure(int widgetId) {
        return Robolectric.buildActivity(Clock1Activity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so that whatever the button's listener posts has run before the caller
     * asserts.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    private static String title(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getTitle().toString();
    }

    private void assertStorePageOpened(Activity activity) {
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void refusedCheckAtConfigurationStartDisablesPremiumSwitches() {
        Clock1Activity activity = configure(1).get();
        // Running the posted refusal clears licensed and licenseChecking and sets checkDone. The
        // refusal alone shows no alert; the dialog waits for a premium option.
        idle();
        assertFalse(LicenseActivity.isLicensed());
        assertFalse(LicenseActivity.licenseChecking);
        assertTrue(LicenseActivity.checkDone);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A premium option such as the 24-hour box brings up the "Application not licensed"
        // dialog. The negative button only dismisses it.
        ConfigureTest.click(activity, R.id.cb24Hr);
        Dialog featureDisabled = ShadowAlertDialog.getLatestDialog();
        assertTrue(featureDisabled.isShowing());
        assertEquals("Application not licensed", title(featureDisabled));
        press(featureDisabled, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(featureDisabled.isShowing());

        // The battery option reuses the same dialog object, and its positive button opens the
        // store page.
        ConfigureTest.click(activity, R.id.rbBattery);
        assertTrue(featureDisabled.isShowing());
        press(featureDisabled, DialogInterface.BUTTON_POSITIVE);
        assertStorePageOpened(activity);
    }

    @Test
    public void noPermissionFinishingActivityAndUnlicensedDialog() {
        // a finishing activity takes no answer
        Clock1Activity finishing = configure(1).get();
        LicenseActivity.licensed = true;
        LicenseActivity.checkDone = false;
        finishing.finish();
        ((LicenseActivity) finishing).licenseCallback.b(0);
        assertTrue(LicenseActivity.isLicensed());
        assertFalse(LicenseActivity.checkDone);

        // with showUnlicensedDialog set the refusal shows dialog 0, and any key exits
        Clock1Activity activity = configure(2).get();
        // The flag is static, so setting it after setup still takes effect for the refusal
        // delivered just below.
        LicenseActivity.showUnlicensedDialog = true;
        ((LicenseActivity) activity).licenseCallback.b(0);
        idle();
        Dialog unlicensed = ShadowAlertDialog.getLatestDialog();
        assertTrue(unlicensed.isShowing());
        assertEquals("This application is not licensed. Please buy it from the store.",
                shadowOf((AlertDialog) unlicensed).getMessage().toString());
        // The back key is enough to finish the activity from this dialog.
        unlicensed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // without the licence permission no check runs and the app is unlicensed at once
        LicenseActivity.licensed = true;
        // Clearing requestedPermissions makes the package look as if it never asked for the
        // licence permission. Setup then builds no checker and marks the app unlicensed without
        // any idle, and premium options show "Free version" instead.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = null;
        Clock1Activity free = configure(3).get();
        assertFalse(LicenseActivity.isLicensed());
        assertNull(((LicenseActivity) free).licenseChecker);
        ConfigureTest.click(free, R.id.cb24Hr);
        assertEquals("Free version", title(ShadowAlertDialog.getLatestDialog()));
    }

    @Test
    public void reviewPromptOnThirdAndSixthRunStopsAfterReviewAndOpensStorePage() {
        List<Integer> prompted = new ArrayList<Integer>();
        // Eleven runs, each ending with the launch button. The prompt appears on run 3, where
        // declining opens nothing, and on run 6, where accepting opens the store page. After an
        // accepted review no further run prompts, giving "[3, 6]".
        for (int run = 1; run <= 11; run++) {
            Clock1Activity activity = configure(1).get();
            idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest.isShowing() && title(latest).equals("Review this app")) {
                prompted.add(run);
                press(latest, run == 3 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
                assertFalse(latest.isShowing());
                if (run == 3)
                    assertNull(shadowOf(activity).getNextStartedActivity());
                else
                    assertStorePageOpened(activity);
            }
            ConfigureTest.click(activity, R.id.btnLaunch);
        }
        assertEquals("[3, 6]", prompted.toString());

        Clock1Activity activity = configure(1).get();
        // The first option-menu item also opens the store page.
        shadowOf(activity).clickMenuItem(0);
        assertStorePageOpened(activity);
    }
}
