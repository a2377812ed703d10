/*
 * Handles a failed notice upload. It removes the loading dialog first, so the page is usable
 * again, then logs the error and shows a failure toast. The activity stays open with its text as
 * it was, so the user can retry.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 
 * @ClassName: GroupNewNoticeErrorListener
 * @Description: 上传群公告失败监听器
 * 
 */
class GroupNewNoticeErrorListener implements Response.ErrorListener {

    final GroupNewNoticeActivity activity;

    GroupNewNoticeErrorListener(GroupNewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeLoadingDialog();

        Logger.error("share", "share----------error------》" + error.toString());
        ToastUtils.show(activity, "上传群公告失败");
    }

}
