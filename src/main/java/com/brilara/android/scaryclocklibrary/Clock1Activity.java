/*
 * Configuration screen for one placed clock widget, whose settings live in a private
 * SharedPreferences file under keys that end with the widget id. onCreate checks the launch id,
 * loads a ClockSettings working copy through readSettings, wires the controls to one shared
 * ClockButtonListener and the font size picker to ClockNumberListener, and schedules
 * ClockUpdateTask on a timer every two seconds. updateViews rebuilds the controls, the preview
 * bitmap and the click-button tints from that copy. Pressing Back runs saveAndFinish, which writes
 * the copy with saveSettings, broadcasts CONFIG_UPDATE for the widget and returns RESULT_OK with
 * its id.
 */
package com.brilara.android.scaryclocklibrary;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renletro.android.library.AppPickerDialog;
import com.renletro.android.library.LicenseActivity;
import com.renletro.android.library.MyApplication;
import com.renletro.android.library.SearchTimeZoneListActivity;
import com.renletro.android.library.UiUtils;

import java.util.TimeZone;
import java.util.Timer;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Inherits the licensing flags, the review prompt and the upgrade dialogs from LicenseActivity;
 * checkLicense, maybeShowReview and showDialog(1) resolve there.
 */
public class Clock1Activity extends LicenseActivity {

    /**
     * Stays 0 when the launch intent has no extras; since AppWidgetManager.INVALID_APPWIDGET_ID is
     * 0, onCreate then sends the user to the Message screen, and readSettings treats id 0 as
     * having no saved click targets.
     */
    int widgetId = 0;

    // countdowns that make the two click areas blink in the preview
    int blink1 = 0;
    /**
     * updateViews lowers each count by one per call, and only odd values draw the highlight, so a
     * count of 4 gives on, off, on, off over the next four calls and then stays off at 0.
     */
    int blink2 = 0;
    /**
     * Runs ClockUpdateTask from onCreate, first at once and then every 2000 ms on the timer's own
     * thread; onDestroy cancels it, and a cancelled Timer accepts no new tasks.
     */
    private Timer timer = new Timer();

    /**
     * Both colour dialogs are built on first use and then reused for the rest of the activity's
     * life.
     */
    private AmbilWarnaDialog colourPicker = null;
    private AmbilWarnaDialog backColourPicker = null;
    /**
     * Font size picker, limited to 5 to 100 in onCreate and seeded from settings.fontSize.
     */
    private NumberPicker fontPicker;

    /**
     * Working copy of the widget's settings: listeners and onActivityResult change it, updateViews
     * reads it, and it reaches storage through saveAndFinish.
     */
    ClockSettings settings;

    private Button fontButton;
    private ImageButton colourButton;
    private ImageButton backColourButton;
    private CheckBox backgroundCheckBox;
    private CheckBox use24HrCheckBox;

    ImageButton launchButton;
    private RadioButton timeRadio;
    private RadioButton dateRadio;
    private RadioButton batteryRadio;
    private CheckBox worldTimeCheckBox;
    private Button timeZoneButton;

    private TextView primaryLabel;
    private TextView secondaryLabel;

    private Button clickEvent1Button;
    private Button clickEvent2Button;
    private AppPickerDialog appPicker = null;
    private AdView adView;

    private ValueChangeListener fontChangeListener = new ClockNumberListener(this);
    private ImageView leftClickImage;
    private ImageView rightClickImage;
    /**
     * One listener instance serves every button, check box, radio button and click image wired in
     * onCreate, and is given this activity to act on.
     */
    private View.OnClickListener clickListener = new ClockButtonListener(this);

    /**
     * Static, so every instance in the process shares it: readSettings loads it from the global
     * iReviewCount key, onCreate and saveAndFinish change it, and saveSettings writes it back.
     */
    private static int reviewCount;
    /**
     * Loaded from the global iVersion key by readSettings; saveSettings writes the current version
     * code under that key.
     */
    private static int savedVersion;

    /**
     * Seeds both click targets of a widget with the "configure this widget" label and this app's
     * package name, under the same keys saveSettings uses, so readSettings later finds them
     * instead of its fallbacks. commit writes synchronously; an exception before it is swallowed
     * and nothing is written.
     */
    public static void saveDefaults(Context ctx, int widgetId) {
        try {

            SharedPreferences prefs = ctx.getSharedPreferences("brilara_scaryclock", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();

            edit.putString("sClickAppName1" + widgetId, ctx.getString(com.brilara.android.scaryclocklibrary.R.string.appdialog_configure_this_widget));
            edit.putString("sClickPackageName1" + widgetId, ctx.getPackageName());

            edit.putString("sClickAppName2" + widgetId, ctx.getString(com.brilara.android.scaryclocklibrary.R.string.appdialog_configure_this_widget));
            edit.putString("sClickPackageName2" + widgetId, ctx.getPackageName());

            edit.commit();

        } catch (Exception e) {
        }
    }

    /**
     * Writes every field of settings plus two global keys. Per-widget keys get the id appended, so
     * widget 17's type goes under "iType17", while iReviewCount and iVersion are shared by all
     * widgets. If any step throws, including getPackageInfo, the catch skips commit and none of
     * the edits are stored.
     */
    private static void saveSettings(Context ctx, int widgetId, ClockSettings settings) {
        try {

            SharedPreferences prefs = ctx.getSharedPreferences("brilara_scaryclock", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();

            isLicensed();

            edit.putInt("iType" + widgetId, settings.displayType);
            edit.putInt("i24Hr" + widgetId, settings.use24Hour);
            edit.putInt("iSeconds" + widgetId, settings.showSeconds);

            edit.putString("sNumberSet" + widgetId, settings.fontName);
            edit.putInt("iReviewCount", reviewCount);

            // The version code is read from the package manager at each save rather than taken
            // from settings.
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            edit.putInt("iVersion", pi.versionCode);
            edit.putInt("iColour" + widgetId, settings.fontColour);
            edit.putInt("iFont" + widgetId, settings.fontSize);
            edit.putBoolean("bBackground" + widgetId, settings.showBackground);
            edit.putInt("ibColour" + widgetId, settings.backgroundColour);

            edit.putString("sClickAppName1" + widgetId, settings.leftClickTitle);
            edit.putString("sClickPackageName1" + widgetId, settings.leftClickPackage);
            edit.putString("sClickAppName2" + widgetId, settings.rightClickTitle);
            edit.putString("sClickPackageName2" + widgetId, settings.rightClickPackage);
            edit.putBoolean("bWorldTime" + widgetId, settings.worldTime);
            // readSettings reads the zone back under this exact key, so the two spellings must
            // stay identical.
            edit.putString("sWolrdTime" + widgetId, settings.timeZoneName);

            edit.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Package-level entry to readSettings for other classes, with the same side effect of
     * reloading reviewCount and savedVersion.
     */
    static ClockSettings loadSettings(Context ctx, int widgetId) {
        return readSettings(ctx, widgetId);
    }

    /**
     * Opens the app picker for click target 1 or 2. It is kept in appPicker so onDestroy can
     * close it.
     */
    final void openAppPicker(int button) {
        appPicker = new AppPickerDialog(this, new ValueSelectListener(this, button));
        appPicker.open(this);
    }

    /**
     * Builds a ClockSettings from storage, starting each field at a fallback and overwriting it
     * from prefs. Widget id 0 skips the per-widget block: both targets get the "none" label with
     * empty packages, type stays 0 and both colours stay 0, while font size, 24-hour and seconds
     * are still read. If a read throws, the fields after it keep their fallbacks and the object is
     * built anyway.
     */
    private static ClockSettings readSettings(Context ctx, int widgetId) {
        int type = 0;
        int use24Hr = 0;
        int seconds = 0;
        String numberSet = "";
        int colour = 0;
        // Used when an exception comes before the font read, and again as the getInt default when
        // no iFont key exists for this widget.
        int font = 45;
        int backColour = 0;
        boolean background = false;

        String clickAppName1 = "";
        String clickAppName2 = "";
        String clickPackageName1 = "";
        String clickPackageName2 = "";
        boolean worldTime = false;
        String worldTimeZone = "";

        // load saved data
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("brilara_scaryclock", Context.MODE_PRIVATE);

            // Both statics are refreshed on every call, whichever widget is being read.
            reviewCount = prefs.getInt("iReviewCount", 0);
            savedVersion = prefs.getInt("iVersion", 0);
            font = prefs.getInt("iFont" + widgetId, 45);
            if (widgetId != 0) {
                clickAppName1 = prefs.getString("sClickAppName1" + widgetId, ctx.getString(com.brilara.android.scaryclocklibrary.R.string.appdialog_configure_this_widget));
                clickPackageName1 = prefs.getString("sClickPackageName1" + widgetId, ctx.getPackageName());
                clickAppName2 = prefs.getString("sClickAppName2" + widgetId, ctx.getString(com.brilara.android.scaryclocklibrary.R.string.appdialog_configure_this_widget));
                clickPackageName2 = prefs.getString("sClickPackageName2" + widgetId, ctx.getPackageName());

                type = prefs.getInt("iType" + widgetId, 0);

                // Fallbacks for a widget without saved colours: opaque white text and an opaque
                // red background, as ARGB ints.
                colour = prefs.getInt("iColour" + widgetId, 0xFFFFFFFF);
                backColour = prefs.getInt("ibColour" + widgetId, 0xFFFF0000);
                background = prefs.getBoolean("bBackground" + widgetId, false);

                numberSet = prefs.getString("sNumberSet" + widgetId, "");
                worldTime = prefs.getBoolean("bWorldTime" + widgetId, false);
                // A widget never given a zone falls back to the Europe/London time zone id.
                worldTimeZone = prefs.getString("sWolrdTime" + widgetId, "Europe/London");
            } else {
                clickAppName1 = ctx.getString(com.brilara.android.scaryclocklibrary.R.string.appdialog_none);
                clickPackageName1 = "";
                clickAppName2 = ctx.getString(com.brilara.android.scaryclocklibrary.R.string.appdialog_none);
                clickPackageName2 = "";

                type = 0;
            }

            isLicensed();
            UiUtils.hasLicensePermission(ctx);

            // Read for every id, including 0, where the keys become "i24Hr0" and "iSeconds0".
            use24Hr = prefs.getInt("i24Hr" + widgetId, 0);
            seconds = prefs.getInt("iSeconds" + widgetId, 0);
        } catch (Exception e) {
        }

        return new ClockSettings(widgetId, type, use24Hr, seconds, numberSet, colour, clickAppName1, clickAppName2,
                clickPackageName1, clickPackageName2, backColour, background, font, worldTime, worldTimeZone);
    }

    final void launchClickTarget(int button) {
	    try {
	        String packageName;
	        String appName;

	        if (button == 1) {
		        appName = settings.leftClickTitle;
		        packageName = settings.leftClickPackage;
	        } else {
	        	appName = settings.rightClickTitle;
	    	    packageName = settings.rightClickPackage;
	        }
	        if (isUrlTarget(packageName)) {
	        	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageName));
	        	startActivity(browserIntent);
	        } else if (!this.getString(com.brilara.android.scaryclocklibrary.R.string.appdialog_none).contains(appName) && !packageName.equals("")) {
				Intent myIntent;
	        	myIntent = getPackageManager().getLaunchIntentForPackage(packageName);
				startActivity(myIntent);
	        }
	    } catch (Exception e) {
	    }
	}

    /**
     * A click target with "www." or "http:" is a URL, here and on the placed widget.
     */
    static boolean isUrlTarget(String target) {
        // Case-sensitive substring test; the target must not be null, or contains throws.
        return target.contains("www.") || target.contains("http:");
    }

    /**
     * Brings every control in line with settings and redraws the preview. Display type 0 is the
     * time radio, 1 the date radio and 2 the battery radio: world time is enabled only for 0, the
     * 24-hour box only below 2, and its text and the two click labels change with the type. Each
     * call also advances the blink countdowns, so the preview highlight and button tints toggle
     * once per call.
     */
    final void updateViews() {
        use24HrCheckBox.setChecked(settings.use24Hour == 1);
        backgroundCheckBox.setChecked(settings.showBackground);

        timeRadio.setChecked(settings.displayType == 0);
        dateRadio.setChecked(settings.displayType == 1);
        batteryRadio.setChecked(settings.displayType == 2);
        worldTimeCheckBox.setEnabled(settings.displayType == 0);
        use24HrCheckBox.setEnabled(settings.displayType < 2);

        worldTimeCheckBox.setChecked(settings.worldTime);
        // TimeZone.getTimeZone returns GMT for an id it does not know, so an unknown saved name
        // still yields a label instead of failing.
        TimeZone tz = TimeZone.getTimeZone(settings.timeZoneName);
        String worldTimeCity = SearchTimeZoneListActivity.getCityName(settings.timeZoneName);
        String worldTimeDesc = SearchTimeZoneListActivity.getZoneOffsetLabel(tz);
        timeZoneButton.setText(worldTimeCity + " : " + worldTimeDesc);
        if (settings.worldTime) {
            timeZoneButton.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE still keeps the button's space in the layout.
            timeZoneButton.setVisibility(View.INVISIBLE);
        }
        // The countdowns are lowered before the preview is drawn, so the value a click sets is
        // never drawn itself: a count of 4 is first drawn as 3.
        if (blink1 > 0) {
	        blink1 --;
        }
        if (blink2 > 0) {
	        blink2 --;
        }

        if (settings.displayType == 0) {
            use24HrCheckBox.setText(getString(com.brilara.android.scaryclocklibrary.R.string.config_24hrformattext));
        } else if (settings.displayType == 1) {
            use24HrCheckBox.setText(getString(com.brilara.android.scaryclocklibrary.R.string.config_dayformattext));
        } else {
            use24HrCheckBox.setText("");
        }
        // For the date type, use24Hour sets the order of the labels: 0 puts months on the primary
        // label and days on the secondary, 1 swaps them.
        if (settings.displayType == 0) {
            primaryLabel.setText(com.brilara.android.scaryclocklibrary.R.string.config_clicktext_hours);
            secondaryLabel.setText(com.brilara.android.scaryclocklibrary.R.string.config_clicktext_mins);
        } else if (settings.displayType == 1) {
            if (settings.use24Hour == 0) {
	            primaryLabel.setText(com.brilara.android.scaryclocklibrary.R.string.config_clicktext_mons);
	            secondaryLabel.setText(com.brilara.android.scaryclocklibrary.R.string.config_clicktext_days);
            } else {
	            secondaryLabel.setText(com.brilara.android.scaryclocklibrary.R.string.config_clicktext_mons);
	            primaryLabel.setText(com.brilara.android.scaryclocklibrary.R.string.config_clicktext_days);
            }
        } else {
            primaryLabel.setText("");
            secondaryLabel.setText("");
       }
        clickEvent1Button.setText(settings.leftClickTitle);
        clickEvent2Button.setText(settings.rightClickTitle);
        String fontLabel = "";
        // Names longer than five characters lose their last four, such as an extension, so
        // "scary.ttf" shows as "scary"; a name of five characters or fewer, including an empty
        // one, shows "?".
        if (settings.fontName.length() > 5) {
	        fontLabel = settings.fontName.substring(0, settings.fontName.length() - 4);
        } else {
	        fontLabel = "?";
        }
        fontButton.setTypeface(UiUtils.loadFont(this, settings.fontName));
        fontButton.setText(fontLabel);

        // The preview is rendered unscaled from the full settings, with each highlight flag true
        // on odd blink counts; the red and green tints on the two click buttons follow the same
        // parity.
        ImageView iv = (ImageView) findViewById(R.id.allofit);
        Bitmap preview = ClockBitmapRenderer.renderClockBitmapUnscaled(this, settings.displayType, (settings.use24Hour == 1), (settings.showSeconds == 1), settings.fontName, settings.fontSize, settings.fontColour, settings.showBackground, settings.backgroundColour, settings.worldTime, settings.timeZoneName, blink1 % 2 !=0 , blink2 % 2 != 0);
        iv.setImageBitmap(preview);
        UiUtils.applyTint((Button) findViewById(R.id.btnClickEvent1), 0xffff0000, blink1 % 2 != 0);
        UiUtils.applyTint((Button) findViewById(R.id.btnClickEvent2), 0xff00ff00, blink2 % 2 != 0);

    }

    /**
     * FileSelectListener is handed to the dialog and receives the chosen font file.
     */
    final void openFontDialog() {
        FontListDialog dialog = new FontListDialog(this, new FileSelectListener(this));
        dialog.show(this);
    }

    /**
     * Runs just before a premium feature is switched on; while the app is not licensed it shows
     * the feature-disabled dialog.
     */
    final void onFontChanged() {
        // showDialog(1) reaches LicenseActivity.onCreateDialog, whose case 1 builds that dialog;
        // the platform builds it once and reuses it on later calls.
        if (!isLicensed())
            showDialog(1);
    }

    /**
     * Empties the renderer's cached font name, so the next render loads the typeface again.
     */
    static void resetFontCache() {
        ClockBitmapRenderer.cachedFontName = "";
    }

    /**
     * On first use the dialog is built with the font colour of that moment; every call, including
     * the first, passes the current settings.fontColour to its a method and then calls c.
     * ForegroundColorListener is handed to the dialog as its listener.
     */
    final void pickFontColour() {
    	int initialColour = settings.fontColour;
        if (colourPicker == null) {
            colourPicker = new AmbilWarnaDialog(this, initialColour, new ForegroundColorListener(this));
    	}
    	if (colourPicker != null) {
	        colourPicker.a(initialColour);
	        colourPicker.c();
    	}
    }

    /**
     * Same pattern as pickFontColour for the background colour, with its own dialog and
     * BackgroundColorListener.
     */
    final void pickBackColour() {
    	int initialColour = settings.backgroundColour;
        if (backColourPicker == null) {
            backColourPicker = new AmbilWarnaDialog(this, initialColour, new BackgroundColorListener(this));
    	}
    	if (backColourPicker != null) {
	        backColourPicker.a(initialColour);
	        backColourPicker.c();
    	}
    }

    /**
     * Order matters: reviewCount must be raised before saveSettings so the jump is stored, and the
     * settings are committed before CONFIG_UPDATE is sent, so anything reading storage on that
     * broadcast sees the new values. The RESULT_OK result with the widget id replaces the
     * RESULT_CANCELED that onCreate set, which tells the host the configuration succeeded.
     */
    final void saveAndFinish() {
        // A Review press during this run ends the prompts for later runs.
        if (reviewResult)
            reviewCount = LicenseActivity.reviewThreshold;
        // we use a SharedPreference to store the settings
        saveSettings(Clock1Activity.this, widgetId, settings);
        // force a widget update.
        Intent nextintent = new Intent("com.brilara.android.scaryclocklibrary.CONFIG_UPDATE");
        nextintent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        sendBroadcast(nextintent);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    	// Only results from the time zone list are accepted; that request uses
    	// SearchTimeZoneListActivity.requestCode as its code.
    	if (resultCode == RESULT_OK && requestCode == SearchTimeZoneListActivity.requestCode) {
	        // Without extras the zone stays as it was; extras lacking a TimeZone key set
	        // timeZoneName to null.
	        Bundle extras = data.getExtras();
	        if (extras != null) {
	        	settings.timeZoneName = extras.getString("TimeZone");
	        }
    	}
	}

	@Override
    public void onBackPressed() {
        // Leaving with Back always saves the current settings and reports RESULT_OK before the
        // default back handling runs.
        saveAndFinish();
        super.onBackPressed();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_CANCELED, resultValue);
            setResult(RESULT_CANCELED);
        }
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            final Intent resultIntent = new Intent();
            // The Message screen is started by its class name within this app's package.
            resultIntent.setClassName(this.getPackageName(), "com.brilara.android.scaryclocklibrary.Message");
            startActivity(resultIntent);
            finish();
        } else {
            checkLicense();
            setContentView(R.layout.clocksettings);
            try {
	            // Build.VERSION.SDK holds the API level as a string; the banner is added only from
	            // API 9 on, and any failure while adding it is swallowed so the rest of setup
	            // still runs.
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
		            // When the "test" string resource equals "true", the request registers the
		            // emulator and two device ids from resources as test devices.
		            if (googTest.matches("true")) {
	            		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(getString(R.string.tablet_id)).addTestDevice(getString(R.string.wildfire_id)).build();
		            } else {
		            	adRequest = new AdRequest.Builder().build();
		            }
		            adView.loadAd(adRequest);
	            }
            } catch (Exception exx) {
            }
            // Settings must be loaded before the controls below, since the font picker is seeded
            // from them.
            settings = readSettings(MyApplication.getAppContext(), widgetId);
            fontButton = (Button) findViewById(R.id.buttonfont);
            fontButton.setOnClickListener(clickListener);
            colourButton = (ImageButton) findViewById(R.id.imageButtonc5);
            colourButton.setOnClickListener(clickListener);

            backColourButton = (ImageButton) findViewById(R.id.imageButtonBackColour);
            backColourButton.setOnClickListener(clickListener);
            use24HrCheckBox = (CheckBox) findViewById(R.id.cb24Hr);
            use24HrCheckBox.setOnClickListener(clickListener);
            backgroundCheckBox = (CheckBox) findViewById(R.id.cbBackground);
            backgroundCheckBox.setOnClickListener(clickListener);
            timeRadio = (RadioButton) findViewById(R.id.rbTime);
            timeRadio.setOnClickListener(clickListener);
            dateRadio = (RadioButton) findViewById(R.id.rbDate);
            dateRadio.setOnClickListener(clickListener);
            batteryRadio = (RadioButton) findViewById(R.id.rbBattery);
            batteryRadio.setOnClickListener(clickListener);
            launchButton = (ImageButton) findViewById(R.id.btnLaunch);
            launchButton.setOnClickListener(clickListener);
            primaryLabel = (TextView) findViewById(R.id.tv1);
            secondaryLabel = (TextView) findViewById(R.id.tv2);
            clickEvent1Button = (Button) findViewById(R.id.btnClickEvent1);
            clickEvent1Button.setOnClickListener(clickListener);
            clickEvent2Button = (Button) findViewById(R.id.btnClickEvent2);
            clickEvent2Button.setOnClickListener(clickListener);
            fontPicker = (NumberPicker) findViewById(R.id.npfont);
            fontPicker.setOnClickListener(clickListener);
            // Sizes run from 5 to 100; the fallback of 45 from readSettings lies inside that
            // range.
            fontPicker.setRange(5, 100);
            fontPicker.setOnChangeListener(fontChangeListener);
            fontPicker.setCurrent(settings.fontSize);

            worldTimeCheckBox = (CheckBox) findViewById(R.id.cbWorldTime);
            worldTimeCheckBox.setOnClickListener(clickListener);
            timeZoneButton = (Button) findViewById(R.id.btnTimeZone);
            timeZoneButton.setOnClickListener(clickListener);

            leftClickImage = (ImageView) findViewById(R.id.leftclick);
            leftClickImage.setOnClickListener(clickListener);
            rightClickImage = (ImageView) findViewById(R.id.rightclick);
            rightClickImage.setOnClickListener(clickListener);

            // Delay 0 makes the first run immediate, then one follows every 2000 ms.
            timer.schedule(new ClockUpdateTask(this), 0, 2000);

            // The count grows by one per run; saveSettings persists it. The prompt returns before
            // any press, so a Review press makes saveAndFinish jump the count to the threshold.
            // reviewCount counts the earlier runs, so this run is number reviewCount + 1.
            if (maybeShowReview(reviewCount + 1))
                reviewCount = LicenseActivity.reviewThreshold;
            else
                reviewCount++;

        }
	}

	@Override
    public void onDestroy() {
        // Stops the two-second task before the activity goes away, then closes any app picker
        // opened by openAppPicker and drops the reference.
        timer.cancel();

        if (appPicker != null) {
	        appPicker.close();
        }
        appPicker = null;

        super.onDestroy();
    }

	@Override
	public void onPause() {
	    super.onPause();
	}

	@Override
	public void onStop() {
	    super.onStop();

	  }

}
