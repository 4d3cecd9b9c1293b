package com.renletro.android.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TimeZoneItemClickListener implements AdapterView.OnItemClickListener {
    final SearchTimeZoneListActivity owner;

    TimeZoneItemClickListener(SearchTimeZoneListActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Returns the clicked zone's id in the "TimeZone" extra. RESULT_OK replaces the cancelled
        // result set in onCreate.
        intent.putExtra("TimeZone", owner.adapter.getZone(position).getId());
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
    }
}
