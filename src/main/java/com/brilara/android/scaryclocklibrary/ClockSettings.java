/*
 * Plain per-widget record: the constructor copies each argument into the field of the same name,
 * in parameter order, with no checks, and every field stays writable so the configure screen can
 * change one setting at a time.
 */
package com.brilara.android.scaryclocklibrary;

/**
 * One widget's settings, as Clock1Activity reads them from the preferences and the widget
 * provider caches them by appWidgetId.
 */
class ClockSettings
{
    int appWidgetId;
    int displayType;
    /**
     * use24Hour and showSeconds are ints, not booleans; the configure test reads 1 under i24Hr
     * after the 24-hour box is ticked.
     */
    int use24Hour;
    int showSeconds;
    /**
     * Either a bundled font's file name or a full path to a font file in external storage, as the
     * font tests store both.
     */
    String fontName;
    int fontColour;
    String leftClickTitle;
    String rightClickTitle;
    String leftClickPackage;
    String rightClickPackage;
    int backgroundColour;
    boolean showBackground;
    int fontSize;
    boolean worldTime;
    String timeZoneName;

    ClockSettings(int appWidgetId, int displayType, int use24Hour, int showSeconds, String fontName, int fontColour,
            String leftClickTitle, String rightClickTitle, String leftClickPackage, String rightClickPackage,
            int backgroundColour, boolean showBackground, int fontSize, boolean worldTime, String timeZoneName)
    {
        this.appWidgetId = appWidgetId;
        this.displayType = displayType;
        this.use24Hour = use24Hour;
        this.showSeconds = showSeconds;
        this.fontName = fontName;
        this.fontColour = fontColour;
        this.leftClickTitle = leftClickTitle;
        this.rightClickTitle = rightClickTitle;
        this.leftClickPackage = leftClickPackage;
        this.rightClickPackage = rightClickPackage;
        this.backgroundColour = backgroundColour;
        this.showBackground = showBackground;
        this.fontSize = fontSize;
        this.worldTime = worldTime;
        this.timeZoneName = timeZoneName;
    }
}
