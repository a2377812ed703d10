/*
 * Handles the server's reply to a hometown change. The JSON is parsed with ResponseResult, and an
 * errorCode of 0 counts as success. On success the activity saves the hometown, passes a non-zero
 * type to MyApplication.setActiveCount, and closes. Any other code leaves the screen open with an
 * "upload failed" toast.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.util.ToastUtils;

import com.android.volley.Response;

import org.json.JSONObject;

class ChangeHometownUploadListener implements Response.Listener<JSONObject> {
    final ChangeHometownActivity activity;

    ChangeHometownUploadListener(ChangeHometownActivity paramChangeHometownActivity) {
        this.activity = paramChangeHometownActivity;
    }

    public void onResponse(JSONObject paramJSONObject) {
        if (ResponseResult.parse(paramJSONObject.toString()).errorCode == 0) {
            this.activity.saveHometown();
            MyApplication app = (MyApplication) this.activity.getApplicationContext();
            // A type of 0 leaves the application's active count unchanged.
            if (this.activity.type != 0) {
                app.setActiveCount(this.activity.type);
            }
            this.activity.finish();
            return;
        }
        ToastUtils.show(this.activity.getApplicationContext(), "上传失败！");
    }
}
