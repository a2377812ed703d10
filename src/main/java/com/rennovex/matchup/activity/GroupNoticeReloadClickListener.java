package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 
 * @ClassName: GroupNoticeReloadClickListener
 * 
 */
class GroupNoticeReloadClickListener implements View.OnClickListener {

    final GroupNoticeActivity activity;

    GroupNoticeReloadClickListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the notice editor, exactly as the retry listener does.
        activity.openEditor();
    }

}
