package com.renletro.android.library;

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
        // Returns the clicked zone's id in the "TimeZone" extra. -1 is RESULT_OK and replaces the
        // cancelled result set in onCreate.
        intent.putExtra("TimeZone", owner.adapter.getZone(position).getId());
        owner.setResult(-1, intent);
        owner.finish();
    }
}
