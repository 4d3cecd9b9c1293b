package com.brilara.android.scaryclocklibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Browser;
import android.view.View;
import android.widget.ImageView;


import com.android.browser.BookmarksProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Robolectric is the app's host. Run by name only
 * (mvn test -Dtest=StartApp); the plain test run does not pick it up. It starts the app from its
 * launch intent, places a small and a large widget as a home screen would, opens the configure
 * screen for the first and writes a PNG of each screen and widget to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the browser's bookmarks, as a device's browser would hold them
        Robolectric.setupContentProvider(BookmarksProvider.class, "browser");
        addBookmark(context, "Weather", "http://weather.example.org/", 1);
        addBookmark(context, "News", "http://news.example.org/", 1);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launch intent opened " + launcher.getClass().getSimpleName() + ", which opened " + next.getComponent().getClassName());
        Activity message = Robolectric.buildActivity(activityClass(next), next).setup().get();
        save(message.getWindow().getDecorView(), "message");

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int small = place(context, Small_ClockWidget.class);
        int large = place(context, Large_ClockWidget.class);
        save(shadowOf(manager).getViewFor(small), "widget-small");
        save(shadowOf(manager).getViewFor(large), "widget-large");
        System.out.println("Placed widgets " + small + " (small) and " + large + " (large)");

        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(context, Clock1Activity.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, small);
        Activity config = Robolectric.buildActivity(Clock1Activity.class, configure).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Configure opened " + config.getClass().getSimpleName() + " for widget " + small);
        save(config.getWindow().getDecorView(), "configure");
        System.out.println("Screens written to " + new File("target/screens").getAbsolutePath());
    }

    /**
     * Robolectric gives each test a new Application but keeps the classes, and with them the
     * application context that MyApplication kept, the battery monitor registered with it and the
     * widgets' cached settings. Each test starts as a new process would: with this test's
     * Application, no monitor and an empty cache.
     */
    public static void freshProcess() throws Exception {
        setStatic(com.renletro.android.library.MyApplication.class, "appContext", RuntimeEnvironment.getApplication());
        setStatic(ClockBitmapRenderer.class, "batteryMonitor", null);
        setStatic(ClockWidgetProvider.class, "_clockSettings", new java.util.ArrayList());
    }

    /**
     * The widgets draw the wall-clock time; a test that compares it starts at least 15 seconds
     * before the minute turns, so that the drawn and the expected time are the same minute.
     */
    static void clearOfMinuteEnd() throws InterruptedException {
        long intoMinute = System.currentTimeMillis() % 60000;
        if (intoMinute > 45000)
            Thread.sleep(60100 - intoMinute);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static int place(Context context, Class<? extends ClockWidgetProvider> provider) {
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(provider, R.layout.clockwidgetlayout);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** The clock that a placed widget shows. */
    static Bitmap clock(Context context, int id) {
        ImageView view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id).findViewById(R.id.allofit);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void addBookmark(Context context, String title, String url, int bookmark) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("bookmark", bookmark);
        context.getContentResolver().insert(Browser.BOOKMARKS_URI, values);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void save(View view, String name) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF303030);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
