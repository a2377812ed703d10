package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 
 * @ClassName: GroupNoticeAddClickListener
 * 
 */
class GroupNoticeAddClickListener implements View.OnClickListener {

    final GroupNoticeActivity activity;

    GroupNoticeAddClickListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the notice editor, exactly as the edit listener does.
        activity.openEditor();
    }

}
