/*
 * Robolectric smoke test: the package's launch intent must name Clock1Activity, which finishes at
 * once and starts Message, and a small widget placed as a home screen would must draw a clock
 * image that is 160 pixels wide and not fully transparent.
 */
package com.brilara.android.scaryclocklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Resets the static state Robolectric keeps between tests, so cached widget settings from an
     * earlier test cannot leak in.
     */
    @Before
    public void freshProcess() throws Exception {
        StartApp.freshProcess();
    }

    @Test
    public void launchShowsMessageAndPlacedWidgetDrawsClock() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Clock1Activity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(Clock1Activity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());
        assertEquals(Message.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        int id = StartApp.place(context, Small_ClockWidget.class);
        Bitmap bitmap = StartApp.clock(context, id);
        assertEquals(160, bitmap.getWidth());
        assertNotEquals(0, countOpaque(bitmap));
    }

    /**
     * Counts pixels whose alpha byte is non-zero; the unsigned shift leaves 0 to 255, so
     * 0x80FFFFFF counts and 0x00FFFFFF does not.
     */
    static int countOpaque(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if ((bitmap.getPixel(x, y) >>> 24) != 0)
                    count++;
        return count;
    }
}
