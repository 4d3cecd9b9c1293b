/*
 * Screen shown when the configuration activity starts without a valid widget id. It shows the
 * message layout, adds an ad banner only when UiUtils.hasLicensePermission reports false and the
 * device runs API 9 or later, and wires the reset button to MessageClickListener. broadcastUpdate
 * sends ClockWidgetProvider's CLOCK_RESET action as a broadcast with no extras.
 */
package com.brilara.android.scaryclocklibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renletro.android.library.UiUtils;

public class Message extends Activity {

	private Button resetButton;
	private View.OnClickListener resetClickListener = new MessageClickListener(this);
	private AdView adView;

	final void broadcastUpdate() {
		Intent resetintent = new Intent(com.brilara.android.scaryclocklibrary.ClockWidgetProvider.CLOCK_RESET);
		sendBroadcast(resetintent);
	}


    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
        try {
			// Any failure while adding the banner is swallowed, and the reset button is wired
			// after the try block, so it still works when the ad code throws.
			boolean hasLicense = UiUtils.hasLicensePermission(this);
			if (!hasLicense) {
				int versNo = Integer.parseInt(android.os.Build.VERSION.SDK);
				if (versNo >= android.os.Build.VERSION_CODES.GINGERBREAD) {
					adView = new AdView(this);
					adView.setAdUnitId(getString(R.string.mediation_id));
					adView.setAdSize(AdSize.g);
					LinearLayout layout = (LinearLayout) findViewById(R.id.mainconfig);
					LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layout.addView(adView, adParams);
					AdRequest adRequest;
					String googTest = getString(R.string.test);
					// A "true" test string resource makes the request name the emulator and two
					// device ids from resources as test devices.
					if (googTest.matches("true")) {
						adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(getString(R.string.tablet_id)).addTestDevice(getString(R.string.wildfire_id)).build();
					} else {
						adRequest = new AdRequest.Builder().build();
					}
					adView.loadAd(adRequest);
				}
			}
	    } catch (Exception e) {
	    }
        resetButton = (Button) findViewById(R.id.resetwidget);
        resetButton.setOnClickListener(resetClickListener);
	}
}
