/*
 * Starts a group search in SearchGroupActivity when the keyboard's search action is pressed. The
 * untrimmed text of searchEdit is passed to search. Any other action returns false.
 */
package com.rennovex.matchup.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import mobile.framework.utils.common.StringUtils;

class SearchGroupEditorActionListener implements TextView.OnEditorActionListener {

    final SearchGroupActivity activity;

    SearchGroupEditorActionListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is read twice. No edit can happen between the two reads, so the checked
            // text is the one searched.
            if (!StringUtils.isEmpty(activity.searchEdit.getText().toString()))
                activity.search(activity.searchEdit.getText().toString());
            // The search key is reported as handled even when the text is empty, so it never falls
            // through to default handling.
            handled = true;
        }
        return handled;
    }
}
