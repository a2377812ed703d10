/*
 * Completes registration. On error code 0 it shows a success toast, closes
 * RegisterInputInfoActivity, marks the user as logged in and opens MainActivity; otherwise it
 * shows an upload-failure toast and leaves the form open.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;

import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import com.android.volley.Response;

class RegisterInfoResponseListener implements Response.Listener<JSONObject> {

    final RegisterInputInfoActivity activity;

    RegisterInfoResponseListener(RegisterInputInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        final String result = jsonObject.toString();
        ResponseResult entity = ResponseResult.parse(result);
        if (entity.errorCode == 0) {
            ToastUtils.show(activity.getApplicationContext(), R.string.register_success);
            // finish only schedules the close, so the activity can still serve as the Context for
            // the login flag and for startActivity that follow.
            activity.finish();
            UserInfo.setLogin(activity, true);
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            ToastUtils.show(activity.getApplicationContext(), "上传失败！");
        }
    }
}
