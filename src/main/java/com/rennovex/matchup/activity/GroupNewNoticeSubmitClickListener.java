/*
 * Checks the notice text when the submit control is tapped. The text is trimmed, so input of only
 * spaces counts as empty and shows a toast. Otherwise the trimmed text goes to submitNotice, so "
 * hi " is sent as "hi".
 */
package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.StringUtils;

/**
 * 
 * @ClassName: GroupNewNoticeSubmitClickListener
 * @Description: 发布群公告时，标题右侧提交点击监听器
 * 
 */
class GroupNewNoticeSubmitClickListener implements View.OnClickListener {

    final GroupNewNoticeActivity activity;

    GroupNewNoticeSubmitClickListener(GroupNewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(activity.getApplicationContext(), "公告不能为空哦！");
        } else {
            activity.submitNotice(content);
        }
    }

}
