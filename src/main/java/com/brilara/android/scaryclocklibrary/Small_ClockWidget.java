/*
 * Widget provider that adds a "small" extra set to true to every incoming broadcast intent before
 * the shared ClockWidgetProvider handling runs.
 */
package com.brilara.android.scaryclocklibrary;

import android.content.Context;
import android.content.Intent;

public class Small_ClockWidget extends ClockWidgetProvider
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        intent.putExtra("small", true);
        super.onReceive(context, intent);
    }
}
