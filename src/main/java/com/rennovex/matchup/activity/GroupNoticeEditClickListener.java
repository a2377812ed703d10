package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 
 * @ClassName: GroupNoticeEditClickListener
 * 
 */
class GroupNoticeEditClickListener implements View.OnClickListener {

    final GroupNoticeActivity activity;

    GroupNoticeEditClickListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the notice editor; no request is sent here.
        activity.openEditor();
    }
}
