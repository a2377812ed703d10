package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 
 * @ClassName: GroupNoticeRetryClickListener
 * 
 */
class GroupNoticeRetryClickListener implements View.OnClickListener {

    final GroupNoticeActivity activity;

    GroupNoticeRetryClickListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the notice editor; no request is sent here.
        activity.openEditor();
    }
}
