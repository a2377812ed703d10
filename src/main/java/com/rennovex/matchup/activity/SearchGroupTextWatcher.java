/*
 * Only afterTextChanged does anything. When the box becomes empty, activity.result is replaced by
 * a fresh GroupSearchResult and the adapter is refreshed with it.
 */
package com.rennovex.matchup.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennovex.matchup.analysis.GroupSearchResult;

/**
 * Emptying the search box clears the previous results; searching itself waits for the search key.
 */
class SearchGroupTextWatcher implements TextWatcher {

    final SearchGroupActivity activity;

    SearchGroupTextWatcher(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // There is no trim, so a box left holding only spaces keeps the old results.
        if (s.length() == 0) {
            // The fresh object has empty groups and joinedGroups and errorCode NO_RESPONSE. Item
            // clicks and the adapter both read this same empty result.
            activity.result = new GroupSearchResult();
            activity.adapter.setResult(activity.result);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
