/*
 * Handles the reply to posting a group notice. The loading dialog is removed on every reply.
 * ResponseResult parses the JSON, and on error code 0 a success toast is shown, RESULT_OK is
 * returned to the caller, the page finishes and the keyboard is hidden.
 */
package com.rennovex.matchup.activity;

import android.app.Activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * 
 * @ClassName: GroupNewNoticeResponseListener
 * @Description: 发布群公告的结果监听器
 * 
 */
class GroupNewNoticeResponseListener implements Response.Listener<JSONObject> {

    final GroupNewNoticeActivity activity;

    GroupNewNoticeResponseListener(GroupNewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.info("share","share---------response: " + response.toString());
        activity.removeLoadingDialog();
        ResponseResult result = ResponseResult.parse(response.toString());

        if (result.errorCode == 0) {
            ToastUtils.show(activity, R.string.notice_notice_send_success);
            // setResult must come before finish() for the caller to receive RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            KeyboardUtils.hideSoftInput(activity, activity.contentEdit);
        }

    }

}
