/*
 * Finishes the group notice page when its back view is tapped, with no keyboard handling.
 */
package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 
 * @ClassName: GroupNoticeBackClickListener
 * @Description: 群公告列表左侧返回点击监听器
 * 
 */
class GroupNoticeBackClickListener implements View.OnClickListener {

    final GroupNoticeActivity activity;

    GroupNoticeBackClickListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
