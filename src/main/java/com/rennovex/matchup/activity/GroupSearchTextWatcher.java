package com.rennovex.matchup.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The hint shows while the box is empty, and emptying it clears the previous matches; filtering
 * itself waits for the search key.
 */
class GroupSearchTextWatcher implements TextWatcher {

    final GroupSearchListActivity activity;

    GroupSearchTextWatcher(GroupSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.noticeLayout.setVisibility(View.VISIBLE);
            activity.resetMemberList();
        } else {
            activity.noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
