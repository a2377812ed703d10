/*
 * Handles the server's reply to a friend request sent from ApplyFriendActivity. It logs the raw
 * JSON, closes the loading dialog and parses the reply into a ResponseResult, then reacts to its
 * error code.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;
import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 申请添加好友-申请响应监听器
 */
class ApplyFriendListener implements Response.Listener<JSONObject> {

    final ApplyFriendActivity activity;

    ApplyFriendListener(ApplyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.log("share", "share--------response---: " + response.toString());
        activity.removeLoadingDialog();
        // The dialog is removed before parsing, so it closes on every reply. Codes other than 0
        // and 502 get no toast and leave the screen open.
        ResponseResult result = ResponseResult.parse(response.toString());
        // 请求成功
        if (result.errorCode == 0) {
            ToastUtils.show(activity, R.string.common_send_success);
            activity.finish();
            // The keyboard is hidden through verifyEdit after finish() has been requested.
            KeyboardUtils.hideSoftInput(activity, activity.verifyEdit);
        } else if (result.errorCode == 502) {
            ToastUtils.show(activity, R.string.apply_friend_repeat);
        }
    }
}
