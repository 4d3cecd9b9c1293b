/*
 * Widget provider that adds a true "large" extra to every broadcast it receives, then hands it to
 * ClockWidgetProvider.onReceive.
 */
package com.brilara.android.scaryclocklibrary;

import android.content.Context;
import android.content.Intent;

public class Large_ClockWidget extends ClockWidgetProvider {
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.putExtra("large", true);
		super.onReceive(context, intent);
	}
}
