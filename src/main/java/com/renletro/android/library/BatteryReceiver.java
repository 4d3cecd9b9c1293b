/*
 * Converts each battery-changed broadcast into a whole-number percentage and passes it to its
 * BatteryLevelMonitor.
 */
package com.renletro.android.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver
{
    final BatteryLevelMonitor monitor;
    
    BatteryReceiver(final BatteryLevelMonitor monitor) {
        this.monitor = monitor;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        final int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int level = -1;
        // Missing extras default to -1, and a zero scale would divide by zero, so both cases
        // report -1. Example: level 199 on scale 200 gives 19900 / 200 = 99, because integer
        // division truncates.
        if (rawlevel >= 0 && scale > 0) {
            level = rawlevel * 100 / scale;
        }
        this.monitor.setLevel(level);
    }
}
