/*
 * Draws the current time, date or battery percentage as text onto a fixed 160 by 84 bitmap.
 * renderClockBitmap picks the text from displayType and the 12/24 hour flag, then hands it to
 * renderTextBitmap, which paints the background, text and borders; renderClockBitmapUnscaled
 * forwards to renderClockBitmap while holding the class lock. A typeface, the font name it was
 * loaded for and a battery monitor sit in static fields shared by every call, so the font is
 * loaded again only when the requested name changes.
 */
package com.brilara.android.scaryclocklibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.Log;

import com.renletro.android.library.BatteryLevelMonitor;
import com.renletro.android.library.MyApplication;
import com.renletro.android.library.SearchTimeZoneListActivity;
import com.renletro.android.library.UiUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class ClockBitmapRenderer
{
    /**
     * Created on the first battery render with the application context, then reused by all later
     * renders.
     */
    private static BatteryLevelMonitor batteryMonitor;
    /**
     * Together with cachedFontName, renderTextBitmap compares the next font name against these
     * fields, ignoring case.
     */
    private static Typeface typeface;
    static String cachedFontName;

    private static String logTag = "ClockBitmap";

    private static int widthLimit = 150;
    private static int heightLimit = 77;
    private static int padding = 20;
    
    /**
     * Any exception while building the text or bitmap is logged and null is returned, so
     * callers must accept a null bitmap.
     */
    public static Bitmap renderClockBitmap(Context context,
                                           int displayType,
                                           boolean with24h,
                                           String fontName,
                                           int fontSize,
                                           int fontColour,
                                           boolean showBackground,
                                           int backgroundColour,
                                           boolean worldTime,
                                           String timeZoneName,
                                           boolean redBorder,
                                           boolean greenBorder)
    {
        Bitmap finalBitmap = null;
        
        try { 
        // With with24h, the time uses kk:mm and the date dd,MM; otherwise h:mm and MM,dd. At 14:05
        // on 3 July that gives 14:05 and 03,07, or 2:05 and 07,03.
        String timeFormat = "kk:mm", dateFormat = "MM,dd";
        if (with24h)
            dateFormat = "dd,MM";
        else
            timeFormat = "h:mm";
            
        Calendar cal;
        // With worldTime set, the time is read in the zone found for timeZoneName; otherwise the
        // device's default zone is used.
        if (worldTime)
            cal = Calendar.getInstance(TimeZone.getTimeZone(SearchTimeZoneListActivity.findZoneId(timeZoneName)));
        else
            cal = Calendar.getInstance();
        
        String text = null;
        // 0 shows the time and 1 the date. Any other value, not just 2, shows the battery
        // percentage.
        if (displayType==0)
            text = (String) DateFormat.format(timeFormat, cal);
        else if (displayType==1)
            text = (String) DateFormat.format(dateFormat, cal);
        else
            {
            ensureBatteryMonitor();
            text = batteryMonitor.getPercent();
            }
        
        finalBitmap = renderTextBitmap(context,
                                       text,
                                       fontName,                                       
                                       fontSize,
                                       fontColour,
                                       showBackground,
                                       backgroundColour,
                                       redBorder,
                                       greenBorder);
        } catch (Exception e) {
            Log.e(logTag, "Could not draw the clock", e);
        }
        return finalBitmap;
    }   
    
    /**
     * Holds the class lock for the whole render, so calls made through this method never overlap
     * on the shared static typeface and battery monitor; direct calls to renderClockBitmap take no
     * lock.
     */
    public static synchronized Bitmap renderClockBitmapUnscaled(Context context,
                                           int displayType,
                                           boolean with24h,
                                           boolean showSeconds,
                                           String fontName,
                                           int fontSize,
                                           int fontColour,
                                           boolean showBackground,
                                           int backgroundColour,
                                           boolean worldTime,
                                           String timeZoneName,
                                           boolean redBorder,
                                           boolean greenBorder)
    {
        return renderClockBitmap(context,
                 displayType,
                 with24h,
                 fontName,
                 fontSize,
                 fontColour,
                 showBackground,
                 backgroundColour,
                 worldTime,
                 timeZoneName,
                 redBorder,
                 greenBorder);
    }   

    public static Bitmap renderTextBitmap(Context context,
                                          String textToWrite,
                                          String fontName,
                                          int fontSize,
                                          int fontColour,
                                          boolean showBackground,
                                          int backgroundColour,
                                          boolean redBorder,
                                          boolean greenBorder)
    {
        // The size does not depend on fontSize, so text wider or taller than the bitmap is clipped
        // at its edges. A new ARGB_8888 bitmap starts fully transparent, so with no background
        // only the text and borders show.
        Bitmap finalBitmap = Bitmap.createBitmap(160,
                                                 84,
                                                 Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(finalBitmap);    
        
        // Paint text to the bitmap where text should go
        Paint paintText = new Paint();
        // Reload the typeface only when the font changes
        if (!fontName.equalsIgnoreCase(cachedFontName) || cachedFontName == "")
            typeface = UiUtils.loadFont(context, fontName);
        // The name is recorded even when no reload happened. A null fontName throws
        // NullPointerException at the comparison above; renderClockBitmap catches it and returns
        // null, but a direct caller gets the exception.
        cachedFontName = fontName;
        paintText.setTypeface(typeface);
        paintText.setAntiAlias(true);
        paintText.setSubpixelText(true);   
        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(fontColour);
        // Paint.setTextSize works in pixels, and nothing here scales fontSize by screen density.
        paintText.setTextSize(fontSize);
        // CENTER alignment makes x=80, half of the 160-pixel width, the middle of the text; y=60
        // is the baseline, so descenders reach toward the 84-pixel bottom.
        paintText.setTextAlign(Paint.Align.CENTER);
        
        // Fill the background when enabled
        if (showBackground)
            tempCanvas.drawColor(backgroundColour);
        // Draw the text centred horizontally on the bitmap
        tempCanvas.drawText(textToWrite, 80.0F, 60.0F, paintText);              
        // Draw the borders if available
        UiUtils.drawBorders(context, tempCanvas, false, false, redBorder, false, Color.RED);
        // Red and green are drawn by separate calls, each with only its own flag set (red in the
        // fifth argument, green in the sixth). Either border or both can appear, and green is
        // painted after red.
        UiUtils.drawBorders(context, tempCanvas, false, false, false, greenBorder, Color.GREEN);
        return finalBitmap;
    }
     
    /**
     * Because of the null check, the monitor is created only once.
     */
    private static void ensureBatteryMonitor()
    {
        if (batteryMonitor == null)
            batteryMonitor = new BatteryLevelMonitor(MyApplication.getAppContext());
    }
}
