package com.renletro.android.library;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the zone list through the adapter's filter on each change of the search text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchTimeZoneListActivity owner;

    SearchTextWatcher(SearchTimeZoneListActivity activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
