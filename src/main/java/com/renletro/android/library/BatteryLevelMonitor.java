/*
 * Keeps the latest battery charge both as an integer and as a display string ending in '%'. The
 * constructor seeds both from the kernel's capacity file, then registers a BatteryReceiver for
 * battery-changed broadcasts, which overwrite them through setLevel. getPercent returns the
 * string, and -1 stands for an unknown level.
 */
package com.renletro.android.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.FileReader;
import java.io.IOException;

public class BatteryLevelMonitor
{
    BroadcastReceiver receiver;
    private int percentValue;
    private String percent;
    
    public BatteryLevelMonitor(final Context c) {
        this.receiver = new BatteryReceiver(this);
        // Seeding happens before registration, so getPercent has a value even before any broadcast
        // is handled.
        this.storePercent(this.readBatteryPercent());
        // Registered with the application, so the monitor holds no activity that may be destroyed.
        c.getApplicationContext().registerReceiver(this.receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
    
    /**
     * Returns -1 for anything Integer.parseInt rejects, such as an empty string or digits with
     * surrounding spaces.
     */
    private int parsePercent(final String percentStr) {
        int r = -1;
        try {
            r = Integer.parseInt(percentStr);
        }
        catch (NumberFormatException ex) {}
        return r;
    }
    
    /**
     * Called by BatteryReceiver with a value that is already a percentage; -1 becomes "-1%".
     */
    void setLevel(final int percent) {
        this.percentValue = percent;
        this.percent = percent + "%";
    }
    
    /**
     * Yields "85%" from a file holding "85\n", "-1%" when the file is empty, and "-1" with no sign
     * when reading fails.
     */
    private String readBatteryPercent() {
        String tmpPercent = "-1";
        try {
            tmpPercent = readFile("/sys/class/power_supply/battery/capacity");
            if (tmpPercent.length() == 0) {
                tmpPercent = "-1";
            }
            tmpPercent += "%";
        }
        catch (Exception ex) {
            ex.printStackTrace();
            tmpPercent = "-1";
        }
        return tmpPercent;
    }
    
    /**
     * Reads the whole file one char at a time and drops '\n', so "85\n" yields "85".
     */
    private static String readFile(final String name) throws IOException {
        final FileReader reader = new FileReader(name);
        try {
            int ch;
            String tmpStr;
            for (tmpStr = ""; (ch = reader.read()) != -1; ) {
                // skip line feeds
                if (ch != '\n') {
                    tmpStr += Character.toString((char)ch);
                }
            }
            return tmpStr;
        }
        finally {
            reader.close();
        }
    }
    
    /**
     * tmpPercent must not be null; every result of readBatteryPercent meets this.
     */
    private void storePercent(String tmpPercent) {
        this.percent = tmpPercent;
        // The number is parsed without the percent sign that readBatteryPercent appends.
        this.percentValue = this.parsePercent(tmpPercent.replace("%", ""));
    }
    
    /**
     * The result can be "-1" or "-1%" when the level is unknown.
     */
    public String getPercent() {
        return this.percent;
    }
}
