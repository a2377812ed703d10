/*
 * Leaves the new-notice page on a back tap. It finishes the activity and hides the soft keyboard
 * for the tapped view, with the activity itself as the context.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

/**
 * 
 * @ClassName: GroupNewNoticeBackClickListener
 * @Description: 发布群公告时，标题左侧返回点击监听器
 * 
 */
class GroupNewNoticeBackClickListener implements View.OnClickListener {

    final GroupNewNoticeActivity activity;

    GroupNewNoticeBackClickListener(GroupNewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        KeyboardUtils.hideSoftInput(activity, v);
    }

}
