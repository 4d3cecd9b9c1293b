/*
 * Lists every available time zone id with city, region, offset and display name, sorted by city,
 * and lets the user narrow the list by typing. onCreate builds the items with loadTimeZones, hands
 * them to a TimeZoneAdapter and attaches a SearchTextWatcher to the search field.
 * TimeZoneItemClickListener returns the tapped zone's id and finishes. The static helpers split
 * ids and format offsets.
 */
package com.renletro.android.library;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class SearchTimeZoneListActivity extends ListActivity
{
	private EditText searchField;
    private String tag = "SearchTimeZoneListActivity";
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	public static int requestCode = 3;
    TimeZoneAdapter adapter;

	/**
	 * Turns minutes into hours with an optional minute part, using Java's truncating division: 330
	 * gives "5:30", and -570 gives hour -9 and fraction -30, shown as "-9:30".
	 */
	private static String formatOffset(int offset)
	{
		int hour, fraction;

		hour = offset / 60;
		fraction = offset % 60;

		if (fraction == 0)
			return String.valueOf(hour);
		else return String.valueOf(hour) + ":" + String.valueOf(Math.abs(fraction));
	}

	/**
	 * Offsets are in minutes. A gmtOffset of 60 with a dstOffset of 60 gives "GMT +1 +1 DST". A
	 * zero gmtOffset leaves just "GMT ", and a negative offset gets its sign from formatOffset.
	 */
	private static String formatGmtOffset(int gmtOffset, int dstOffset)
	{
		String result = "GMT ";

		if (gmtOffset > 0)
			result += "+";

		if (gmtOffset != 0)
			result += formatOffset(gmtOffset);

		if (dstOffset != 0)
		{
			result += (dstOffset > -1) ? " +" : " ";
			result += formatOffset(dstOffset);
			result += " DST";
		}

		return result;
	}

	/**
	 * Returns the text before the first slash, or the part between the first and second slash when
	 * there is one. "Europe/London" gives "Europe", "America/Argentina/Buenos_Aires" gives
	 * "Argentina", and "UTC" gives an empty string.
	 */
	public static String getRegion(String id)
	{
		int location;
		String result = "";
		String location_str = ""; 

		location = id.indexOf("/", 0);
		
		if (location > 0)
			result = id.substring(0, id.indexOf("/", 0));

		location_str = id.substring(id.indexOf("/", 0) + 1, id.length());

		location = location_str.indexOf("/", 0);

		if (location > -1)
			result = location_str.substring(0, location_str.indexOf("/", 0));

		return result;
	}

	public static String getZoneOffsetLabel(TimeZone zone)
	{
		String result = "";
		int gmtOffset, dstOffset = 0;
		Date today;

		if (zone != null)
		{
			today = new Date();

			// Both offsets arrive in milliseconds and are divided by 60000 to get minutes.
			gmtOffset = zone.getRawOffset() / 60000;

			// DST is added only when the zone is in daylight time at this moment, so the label
			// depends on the current date.
			if (zone.inDaylightTime(today))
				dstOffset = zone.getDSTSavings() / 60000;

			result = formatGmtOffset(gmtOffset, dstOffset);
		}

		return result;
	}

	private ArrayList loadTimeZones()
	{
		ArrayList result = new ArrayList();
		String[] ids;
		String zoneId = "";
		String zoneRegion = "";
		String zoneCity = "";
		String zoneOffset = "";
		String zoneName = "";
		int i = 0;
		TimeZone timeZone;

        ids = SimpleTimeZone.getAvailableIDs();
        for (int idcount = 0; idcount < ids.length; idcount++)
        {
            try {
                zoneId = ids[idcount];
                zoneRegion=getRegion(zoneId);
                zoneCity=getCityName(zoneId);

                timeZone = TimeZone.getTimeZone(zoneId);
                zoneOffset = getZoneOffsetLabel(timeZone);
                zoneName = timeZone.getDisplayName();

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            // Maintain alphabetical order
            try {
                i = 0;
                while (i < result.size())
                {
                    // Stops at the first item whose city is equal or later ignoring case, so the
                    // new item goes before equal cities and the list stays sorted by city; each
                    // insert scans from the start.
                    if (((TimeZoneItem) result.get(i)).getCity().compareToIgnoreCase(zoneCity) > -1)
                        break;

                    i++;
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            // Added even when a lookup above threw, in which case any value the lookup did not
            // reach is left over from the previous id.
            result.add(i, new TimeZoneItem(zoneId, zoneCity, zoneRegion, zoneOffset, zoneName));
        }
        return result;
	}

	public static String getCityName(String id)
	{
		int location;
		String location_str = "";

		// Drops up to two leading slash-separated parts and turns underscores into spaces:
		// "America/Argentina/Buenos_Aires" gives "Buenos Aires", and "UTC" stays "UTC".
		location_str = id.substring(id.indexOf("/", 0) + 1, id.length());

		location = location_str.indexOf("/", 0);

		if (location > -1)
			location_str = location_str.substring(location_str.indexOf("/", 0) + 1, location_str.length());

		location_str = location_str.replace("_", " ");

		return location_str;
	}

	/**
	 * Returns the first available id containing name as a case-sensitive substring, or an empty
	 * string when none does.
	 */
	public static String findZoneId(String name)
	{
		String result = "";
		String[] ids;

		ids = SimpleTimeZone.getAvailableIDs();
		for (int i = 0; i < ids.length; i++)
			if (ids[i].contains(name))
			{
				result = ids[i];
				break;
			}

		return result;
	}

	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		ListView list;
		TimeZoneItemClickListener itemClickListener;

		// Cancelled is the default result, so leaving without a tap reports no zone; the click
		// listener replaces it with RESULT_OK.
		setResult(Activity.RESULT_CANCELED);
		setContentView(LayoutResources.timezonesearch);

		list = getListView();
		itemClickListener = new TimeZoneItemClickListener(this);

		list.setTextFilterEnabled(true);
		list.setOnItemClickListener(itemClickListener);

		ArrayList timeZones = loadTimeZones();

        adapter=new TimeZoneAdapter(this, this, LayoutResources.timezonerow, timeZones);
		adapter.notifyDataSetChanged();
		setListAdapter(adapter);

		searchField = (EditText) findViewById(IdResources.txtsearch);
		searchField.addTextChangedListener(textWatcher);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
	}
}
