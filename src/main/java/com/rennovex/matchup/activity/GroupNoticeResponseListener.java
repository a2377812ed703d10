/*
 * Shows the group's current notice from a string reply that NoticeResponse.fromJson parses. On
 * error code 0 it switches between the empty layout and the content layout, depending on whether
 * the notice text is empty. In the content case it fills in the formatted publish time and the
 * notice body.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.NoticeResponse;

import mobile.framework.utils.common.DateUtils;
import mobile.framework.utils.common.Logger;
import mobile.framework.utils.common.StringUtils;
import com.android.volley.Response;

/**
 * 
 * @ClassName: GroupNoticeResponseListener
 * @Description: 获取群公告返回数据监听器
 * 
 */
class GroupNoticeResponseListener implements Response.Listener<String> {

    final GroupNoticeActivity activity;

    GroupNoticeResponseListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.info("share", "share------------》result: " + result);
        NoticeResponse nr = NoticeResponse.fromJson(result);
        // 解析数据
        if (nr.errorCode == 0) {
            // 没有群公告
            if (StringUtils.isEmpty(nr.notice)) {
                // Both layouts are set on every reply, so a later reply can switch from one state
                // to the other.
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);

                // 显示群公告
                activity.dateText
                        .setText(activity.getResources().getString(R.string.show_notice_title_time, DateUtils.formatDateTime(nr.noticePublishDate)));
                activity.contentText.setText(nr.notice);
            }
        }
    }
}
