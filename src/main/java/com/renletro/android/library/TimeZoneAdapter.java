package com.renletro.android.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * A custom adapter that will display zones. Inherits from ArrayAdapter, and
 * implements the Filterable interface to allow the zones displayed in the list
 * to be filtered.
 */
class TimeZoneAdapter extends ArrayAdapter {
    String tag = "TimeZoneAdaptor";
    private ArrayList items;
    /**
     * allItems keeps the full list for filtering. items is the same list handed to the base
     * adapter, so its clear and add change items directly.
     */
    ArrayList allItems = new ArrayList();
    final Object lock = new Object();
    private TimeZoneFilter filter;
    final SearchTimeZoneListActivity activity;

    /**
     * Allocate an adapter instance based on a context, a layout resource id and
     * a collection of zones.
     */
    public TimeZoneAdapter(SearchTimeZoneListActivity a, Context context, int id, ArrayList zones) {
        super(context, id, zones);
        activity = a;
        items = zones;
        // zones must not be null, because it is iterated here before the null check below.
        addAllZones(zones);

        if (items == null)
            items = new ArrayList();
    }


    /**
     * Retrieve the zone at the specified location in the adapter.
     */
    public TimeZoneItem getZone(int position) {
        TimeZoneItem item = null;

        // position is not range-checked, so an index outside items throws.
        synchronized (lock) {
            if (items != null)
                item = (TimeZoneItem) items.get(position);
        }

        return item;
    }

    /**
     * Copies the zones into the full, unfiltered list.
     */
    protected void addAllZones(ArrayList zones) {
        for (TimeZoneItem zone : (ArrayList<TimeZoneItem>) zones) {
            allItems.add(zone);
        }

    }

    /**
     * Return the length of the adapter
     */
    @Override
    public int getCount() {
        int result = 0;

        synchronized (lock) {
            if (items != null)
                result = items.size();
        }

        return result;
    }

    /**
     * Return the Filter instance for this adapter, create one if necessary
     */
    @Override
    public Filter getFilter() {
        // Created on first use and reused afterwards.
        if (filter == null) {
            filter = new TimeZoneFilter(this);
        }

        return filter;
    }

    /**
     * Retrieve the item for the desired position within the list
     */
    @Override
    public Object getItem(int location) {
        return getZone(location);
    }

    /**
     * Return the view to be used when populating the list
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused as they are, so every text field found is overwritten for each
        // item.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutResources.timezonerow, null);
        }

        // Positions past the end return the view unchanged.
        if (items != null && position < items.size()) {
            TimeZoneItem item = null;

            synchronized (lock) {
                item = (TimeZoneItem) items.get(position);
            }

            if (item != null) {
                TextView txt1 = (TextView) view.findViewById(IdResources.txt1);
                TextView txt2 = (TextView) view.findViewById(IdResources.txt2);
                TextView txt3 = (TextView) view.findViewById(IdResources.txt3);
                TextView txt4 = (TextView) view.findViewById(IdResources.txt4);

                if (txt1 != null) {
                    txt1.setText(item.getCity());
                }
                if (txt2 != null) {
                    txt2.setText(item.getOffset());
                }
                if (txt3 != null) {
                    txt3.setText(item.getRegion());
                }
                if (txt4 != null) {
                    txt4.setText(item.getName());
                }
            }
        }
        return view;
    }
}
