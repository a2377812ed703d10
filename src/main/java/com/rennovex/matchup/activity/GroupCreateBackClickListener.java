package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 
 * @ClassName: GroupCreateBackClickListener
 * @Description: 创建群组节目标题栏左侧点击监听器
 * 
 */
class GroupCreateBackClickListener implements View.OnClickListener {

    final GroupCreateActivity activity;

    GroupCreateBackClickListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPage 0 leaves the activity, and 1 goes back to the
        // name page instead.
        if (activity.currentPage == 0) {
            activity.finish();
        } else if (1 == activity.currentPage) {
            activity.createPager.setCurrentItem(0);
        }
    }
}
