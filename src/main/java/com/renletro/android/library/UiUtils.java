/*
 * Static helpers for the library's views: converting dp to pixels, finding a typeface, outlining
 * halves of a canvas, tinting a view's background, and reporting whether the app requests a
 * license-check permission. Each helper works only from its arguments, and failures are caught
 * inside rather than thrown to the caller.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

public class UiUtils {
    static String logTag = "ExampleCo Lib";

    public static int dpToPx(final Activity activity, final int dp) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 is 7.5,
        // which gives 8.
        return (int)(dp * scale + 0.5f);
    }

    /**
     * Tries, in order, an asset under fonts/ whose name matches ignoring case, then fontName as a
     * file path, then the first font in assets/fonts. Returns null if all of them fail, including
     * when assets/fonts is empty.
     */
    public static Typeface loadFont(final Context context, final String fontName) {
        Typeface font = null;
        final AssetManager assets = context.getAssets();
        try {
            final String[] fonts = assets.list("fonts");
            for (int index = 0; index < fonts.length; ++index) {
                if (fonts[index].equalsIgnoreCase(fontName)) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[index]);
                    break;
                }
            }
            if (font == null) {
                try {
                    // Failure is expected here when fontName is only an asset name, so it is
                    // ignored and the last fallback runs.
                    font = Typeface.createFromFile(fontName);
                }
                catch (Exception ex) {}
            }
            if (font == null) {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[0]);
            }
        }
        catch (Exception ex3) {}
        return font;
    }

    /**
     * Each flag outlines one half of the canvas: top and bottom the upper and lower halves, left
     * and right the side halves. Each is inset 2 px so the 4 px stroke stays inside. Example on a
     * 100x80 canvas: top draws from (2,2) to (98,38). The method is synchronized on the UiUtils
     * class, so calls draw one at a time.
     */
    public static synchronized void drawBorders(final Context context, final Canvas c, final boolean top, final boolean bottom, final boolean left, final boolean right, final int color) {
        if (top || bottom || left || right) {
            final Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4.0f);
            if (top) {
                c.drawRect(2.0f, 2.0f, c.getWidth() - 2.0f, c.getHeight() / 2.0f - 2.0f, paint);
            }
            if (bottom) {
                c.drawRect(2.0f, c.getHeight() / 2.0f + 2.0f, c.getWidth() - 2.0f, c.getHeight() - 2.0f, paint);
            }
            if (left) {
                c.drawRect(2.0f, 2.0f, c.getWidth() / 2.0f - 2.0f, c.getHeight() - 2.0f, paint);
            }
            if (right) {
                c.drawRect(c.getWidth() / 2.0f + 2.0f, 2.0f, c.getWidth() - 2.0f, c.getHeight() - 2.0f, paint);
            }
        }
    }

    public static void applyTint(final View v, final int tint, final boolean enable) {
        try {
            if (enable) {
                // MULTIPLY darkens the background by the tint colour, and disabling removes any
                // colour filter. A view with no background throws here, and the exception is only
                // printed.
                v.getBackground().setColorFilter(tint, PorterDuff.Mode.MULTIPLY);
            }
            else {
                v.getBackground().setColorFilter(null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Long cachedValue = 0L;

    /**
     * The result is false when no permissions are requested and true when a requested name
     * contains CHECK_LICENSE. Otherwise it is true only if the package also declares permissions
     * of its own. Any exception keeps the value set so far, which is false if the package info
     * cannot be read. The outcome is logged before it is returned.
     */
    public static boolean hasLicensePermission(final Context context) {
        boolean result = false;
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
            final PermissionInfo[] permissions = packageInfo.permissions;
            String msg = "";
            if (permissions != null) {
                result = true;
                for (int index = 0; index < permissions.length; ++index) {
                    // declared permissions are only listed, not checked
                    if (permissions[index].name.contains("CHECK_LICENSE")) {
                    }
                    msg = msg + permissions[index].name + "\n";
                }
            }
            else {
                result = false;
            }
            final String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions == null) {
                result = false;
            }
            else {
                msg = "";
                for (int index = 0; index < requestedPermissions.length; ++index) {
                    if (requestedPermissions[index].contains("CHECK_LICENSE")) {
                        result = true;
                    }
                    msg = msg + requestedPermissions[index] + "\n";
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (result) {
            Log.i(UiUtils.logTag, "We have permission");
        }
        else {
            Log.i(UiUtils.logTag, "We do not have permission");
        }
        return result;
    }
}
