/*
 * Handles the server's reply to a job change. The reply is logged, and an errorCode of 0 saves the
 * job and finishes the activity. Any other code keeps the screen open with an "upload failed"
 * toast.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 上传用户更改职业包装类监听
 */
class ChangeJobUploadListener implements Response.Listener<JSONObject> {
    final ChangeJobActivity activity;
    final String job;

    ChangeJobUploadListener(ChangeJobActivity paramChangeJobActivity, String job) {
        this.activity = paramChangeJobActivity;
        // The job is captured when the request is made, so a later edit in the activity does not
        // change what gets saved.
        this.job = job;
    }

    public void onResponse(JSONObject paramJSONObject) {
        String result = paramJSONObject.toString();
        Logger.debug("share", "share---------result: " + result);
        if (ResponseResult.parse(result).errorCode == 0) {
            this.activity.saveJob(this.job);
            this.activity.finish();
            return;
        }
        ToastUtils.show(this.activity.getApplicationContext(), "上传失败！");
    }
}
