/*
 * Filters the zones shown by a TimeZoneAdapter: performFiltering picks matches from the adapter's
 * full allItems list, and publishResults replaces the adapter's rows with them. Both hold
 * adapter.lock, the same lock the adapter takes when reading its rows.
 */
package com.renletro.android.library;

import android.widget.Filter;

import java.util.ArrayList;

class TimeZoneFilter extends Filter {
    final TimeZoneAdapter adapter;

    TimeZoneFilter(TimeZoneAdapter adaptor) {
        adapter = adaptor;
    }

    /**
     * Filter the list of zones by looking up any that contain the specified
     * character sequence. Return any that do.
     */
    @Override
    protected FilterResults performFiltering(CharSequence chars) {

        FilterResults results = new FilterResults();

        // An empty or null query returns allItems itself, so every zone shows again.
        if (chars == null || chars.length() == 0) {
            synchronized (adapter.lock) {
                results.values = adapter.allItems;
                results.count = adapter.allItems.size();
            }
        } else {
            synchronized (adapter.lock) {
                // Lower-cases the query and each field with the default locale, so matching
                // ignores case.
                String constraint = chars.toString().toLowerCase();
                ArrayList searchResult = new ArrayList();

                ArrayList searchArray = new ArrayList();

                searchArray.addAll(adapter.allItems);

                int length = searchArray.size();

                for (int i = 0; i < length; i++) {
                    TimeZoneItem item = (TimeZoneItem) searchArray.get(i);

                    // A zone matches when its city, region or display name contains the query; the
                    // offset label is not searched.
                    if (item.getCity().toLowerCase().contains(constraint) ||
                            item.getRegion().toLowerCase().contains(constraint) ||
                            item.getName().toLowerCase().contains(constraint))
                        searchResult.add(item);

                }
                results.values = searchResult;
                results.count = searchResult.size();
            }

        }

        return results;
    }

    /**
     * Publish the list of zones that matched the specified filter (to
     * be shown in the list).
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        synchronized (adapter.lock) {
            ArrayList fromResults = (ArrayList) results.values;
            adapter.notifyDataSetChanged();
            // Clearing empties the adapter's row list. Because allItems is a separate list, the
            // full set survives and an empty query can restore it.
            adapter.clear();

            for (TimeZoneItem zone : (ArrayList<TimeZoneItem>) fromResults)
                adapter.add(zone);
        }
    }
}
