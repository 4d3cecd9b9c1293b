package com.brilara.android.scaryclocklibrary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Home-screen clock widget. It keeps a static cache of each widget's ClockSettings, redraws
 * widgets as bitmaps, and keeps a one-minute repeating alarm running.
 */
public class ClockWidgetProvider extends AppWidgetProvider
{
    /**
     * Custom broadcast actions. A receiver declared in the manifest gets them only if they appear
     * in its intent filter.
     */
    public static String CLOCK_UPDATE = "com.brilara.android.scaryclocklibrary.CLOCK_UPDATE";
    public static String CLOCK_RESET = "com.brilara.android.scaryclocklibrary.CLOCK_RESET";
    protected static String NUMBER_UPDATE = "com.brilara.android.scaryclocklibrary.NUMBER_UPDATE";
    public static String CONFIG_UPDATE = "com.brilara.android.scaryclocklibrary.CONFIG_UPDATE";
    /**
     * Static because the system creates a new provider object for each broadcast. Subclasses such
     * as Small_ClockWidget share this same list. Entries are ClockSettings matched by appWidgetId.
     */
    private static ArrayList _clockSettings = new ArrayList();
    public static boolean _isUpdateEnabled = false;
    public static boolean _isResetEnabled = false;
    public static boolean _isConfigEnabled = false;
    private static String _clockname = "Small_Clock";
    private static String _clockname2 = "SuperLarge_Clock";
    private String runtime;

    /**
     * The same action, request code 0 and this provider's own class yield the same PendingIntent
     * every time, and one apart from the other provider's. Scheduling therefore replaces this
     * provider's alarm, and the cancel in onDisabled finds it and leaves the other's running.
     */
    private PendingIntent getUpdatePendingIntent(Context context)
    {
        Intent timeint = new Intent(CLOCK_UPDATE).setClass(context, getClass());
        timeint.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return PendingIntent.getBroadcast(context, 0, timeint, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns the cached settings for id and loads them on first use. forceRefresh reloads only an
     * entry that is already cached, because a new entry is freshly loaded anyway. If an id appears
     * more than once, the last match is used.
     */
    private ClockSettings getSetting(Context context, int id, boolean forceRefresh) 
    {
    	int found = -1;
    	
    	// Is this item already in cache
        for (int i=0; i<_clockSettings.size();i++)
        {
       		if (((ClockSettings)_clockSettings.get(i)).appWidgetId == id)
       			found = i;
        }

        // Are we forcing a refresh, if so, retrieve it again
        if (forceRefresh & found != -1)
       		_clockSettings.set(found, Clock1Activity.loadSettings(context, id));
        
        // Don't force a refresh, but it's not in the list so retrieve it now
        if (found == -1)
        {
        	_clockSettings.add((Clock1Activity.loadSettings(context, id)));
        	found = _clockSettings.size()-1;
        }
	
        return (ClockSettings)_clockSettings.get(found);
   }
    
    /**
     * Removes only the first entry for the id.
     */
    private void removeSetting(int ID)
    {
        for (int i=0; i<_clockSettings.size();i++)
        {
            if (((ClockSettings)_clockSettings.get(i)).appWidgetId == ID)
            {
                _clockSettings.remove(i);
                break;
            }
        }
    }
    
    /**
     * updateAppWidget replaces the widget's previous views, so click handlers survive only when
     * isConfig sets them again on this RemoteViews. Every caller shown passes true.
     */
    private void updateClock(Context context, int id, boolean isConfig, boolean ForceRefresh)
    {
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.clockwidgetlayout);
        ClockSettings cs = getSetting(context, id, ForceRefresh);
        
        // Rebuild the click listeners when requested
        if (isConfig)
        {
        	// Build the pending intent listener as required
        	if (context.getString(R.string.appdialog_none).contains(cs.leftClickTitle))
        	{
        		// A title contained in the "none" string sends CONFIG_UPDATE, which reloads and
        		// redraws every widget of this provider.
        		Intent inte1 = new Intent(CONFIG_UPDATE);
        		inte1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        		// The widget id is used as the request code, so each widget keeps its own
        		// PendingIntent and its own appWidgetId extra.
        		PendingIntent pi1 = PendingIntent.getBroadcast(context, id, inte1, PendingIntent.FLAG_UPDATE_CURRENT);
        		updateViews.setOnClickPendingIntent(R.id.leftclick, pi1);
        	}
        	else if (context.getString(R.string.appdialog_changenumberset).contains(cs.leftClickTitle))
        	{
		        try {
		        	// The "change number set" choice sends NUMBER_UPDATE, which reloads only the
		        	// widget named in the extra.
		        	Intent inte1 = new Intent(NUMBER_UPDATE);
            		inte1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		            PendingIntent pi1 = PendingIntent.getBroadcast(context, id, inte1, PendingIntent.FLAG_UPDATE_CURRENT);
		            updateViews.setOnClickPendingIntent(R.id.leftclick, pi1);
		        } catch (Exception e) { }	
        	}
        	else if (cs.leftClickPackage != "")
		    {
		        try {
		            // Any other stored target opens as on the configuration screen (clickIntent).
		            Intent inte1 = clickIntent(context, cs.leftClickPackage);
		            inte1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		            if (inte1 != null)
		            {
		                PendingIntent pi1 = PendingIntent.getActivity(context, id, inte1, PendingIntent.FLAG_UPDATE_CURRENT);
		                updateViews.setOnClickPendingIntent(R.id.leftclick, pi1);
		           }
		        } catch (Exception e) { }
            }
        	if (context.getString(R.string.appdialog_none).contains(cs.rightClickTitle))
        	{
        		Intent inte2 = new Intent(CONFIG_UPDATE);
        		inte2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        		PendingIntent pi2 = PendingIntent.getBroadcast(context, id, inte2, PendingIntent.FLAG_UPDATE_CURRENT);
        		updateViews.setOnClickPendingIntent(R.id.rightclick, pi2);
        	}
        	else if (context.getString(R.string.appdialog_changenumberset).contains(cs.rightClickTitle))
        	{
		        try 
                {
                	Intent inte2 = new Intent(NUMBER_UPDATE);
                	inte2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
	                PendingIntent pi2 = PendingIntent.getBroadcast(context, id, inte2, PendingIntent.FLAG_UPDATE_CURRENT);
	                updateViews.setOnClickPendingIntent(R.id.rightclick, pi2);
		        } catch (Exception e) { }	
        	}
        	else if (cs.rightClickPackage != "")
		    {
		        try {
		        	Intent inte2 = clickIntent(context, cs.rightClickPackage);
		            inte2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		            if (inte2 != null)
		            {
		                PendingIntent pi2 = PendingIntent.getActivity(context, id, inte2, PendingIntent.FLAG_UPDATE_CURRENT);
		                updateViews.setOnClickPendingIntent(R.id.rightclick, pi2);
		           }
		        } catch (Exception e) { }
            }
        }
        
        // Update the Time/Date text
        try { 
        	// Rendering errors are swallowed so the widget still gets the click handlers set
        	// above.
        	Bitmap bitm = ClockBitmapRenderer.renderClockBitmapUnscaled(context, cs.displayType, cs.use24Hour == 1, cs.showSeconds == 1, cs.fontName, cs.fontSize, cs.fontColour, cs.showBackground, cs.backgroundColour, cs.worldTime, cs.timeZoneName, false, false);
        	updateViews.setImageViewBitmap(R.id.allofit, bitm);
        } catch (Exception e) { } 

        // Apply the updates to the widget view
        AppWidgetManager.getInstance(context).updateAppWidget(id, updateViews);
    }
    
    /**
     * A URL target (Clock1Activity.isUrlTarget) opens as that URL; any other stored package through
     * its launcher intent, which is null for a package without one.
     */
    private static Intent clickIntent(Context context, String target)
    {
        if (Clock1Activity.isUrlTarget(target))
            return new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        return context.getPackageManager().getLaunchIntentForPackage(target);
    }

    private void updateClocks(Context context, int[] appWidgetIds, boolean isConfig, boolean ForceRefresh)
    {
        for (int ID : appWidgetIds)
            updateClock(context, ID, isConfig, ForceRefresh);
    }
    
    /**
     * For example, at 10:15:42 the first alarm fires at 10:16:00 and then every 60000 ms. RTC does
     * not wake the device, so updates pause while it sleeps. This is called at the end of every
     * onReceive but the one that disables the provider, and the identical PendingIntent replaces
     * this provider's pending alarm instead of adding another.
     */
    private void scheduleMinuteAlarm(Context context)
    {
        AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);        
        // Start at the next whole minute and update every minute
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 1);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        manager.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(), 1000 * 60, getUpdatePendingIntent(context));    
    }
    
    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        runtime = "Deleted";
        // Drops the cached settings of removed widgets so that a reused id is loaded again.
        for (int current : appWidgetIds)
            removeSetting(current);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context)
    {
        // Cancelled when the last widget goes away. The rebuilt PendingIntent matches the one that
        // was scheduled.
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getUpdatePendingIntent(context));
        runtime = "Disabled";
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context)
    {
        runtime = "Enabled";
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The base class runs first and dispatches standard widget broadcasts to onUpdate,
        // onDeleted and the other callbacks.
        super.onReceive(context, intent);
                
        int appwid = 0;
        Bundle extras = intent.getExtras();
        if (extras != null)
            appwid = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // appwid stays 0 when there are no extras. INVALID_APPWIDGET_ID is also 0, so a missing
        // extra and an invalid id both count as updateAll.
        boolean updateAll = (appwid == AppWidgetManager.INVALID_APPWIDGET_ID);
        ComponentName thisAppWidgetComponentName;
        int[] appWidgetIds;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // getClass() makes a subclass such as Small_ClockWidget look up its own widgets rather
        // than those of this class.
        thisAppWidgetComponentName = new ComponentName(context.getPackageName(), getClass().getName());
        appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);        
            
        // Check if this is the CLOCK_RESET action
        if (CLOCK_RESET.equals(intent.getAction()))
        {                
            // CLOCK_RESET writes default settings for every widget, then reloads and redraws each
            // one.
            for (int current : appWidgetIds)
                {
                    // Reset this ones settings
                    Clock1Activity.saveDefaults(context, current);
                    // Update the widget to reflect the new settings
                    updateClock(context, current, true, true);                    
                }
        }
            
        // Check if the time or timezone has changed
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()) || Intent.ACTION_TIME_CHANGED.equals(intent.getAction()))
                updateClocks(context, appWidgetIds, true, false);

        // Check if this is a CONFIG_UPDATE action
        if (CONFIG_UPDATE.equals(intent.getAction()))
        {
        	updateClocks(context, appWidgetIds, true, true);
        }
        
        // Check if this is the scheduled update
        if (CLOCK_UPDATE.equals(intent.getAction()))
        {
            updateClocks(context, appWidgetIds, true, false);
        }
        
        // Don't act on the update unless it matches our number
        if (NUMBER_UPDATE.equals(intent.getAction()) && updateAll==false)
        {        
            // NUMBER_UPDATE acts only when the id in the extra belongs to one of this provider's
            // widgets.
            for (int ID : appWidgetIds)
            {
                if (ID == appwid)
                    updateClock(context, appwid, true, true);
            }
        }
        	
        // Ensure the time is scheduled after we get any updates from the system, except when the
        // last widget has gone and onDisabled has just cancelled the alarm
        if (!AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction()))
            scheduleMinuteAlarm(context);
    }

    /**
     * Redraws only the given ids, without forcing a settings reload.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
    	// Update all clocks
        updateClocks(context, appWidgetIds, true, false);
        runtime = "Updated";
    }
}
