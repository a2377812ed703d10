/*
 * Handles the server's reply to the password change: it parses the result code and picks the
 * stored-password update, the verification-code message or a generic failure toast.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import mobile.framework.utils.common.PrefsUtils;
import com.android.volley.Response;

/**
 * Code 0 saves the new password and closes the screen; 102 is a wrong verification code.
 */
class ChangePasswordResponseListener implements Response.Listener<JSONObject> {

    final ForgetPsdActivity activity;

    ChangePasswordResponseListener(ForgetPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        final String result = jsonObject.toString();
        Logger.info("share", "share---------result: " + result);
        // The response object is turned back into text and parsed by ResponseResult, which
        // supplies errorCode.
        ResponseResult entity = ResponseResult.parse(result);
        if (entity.errorCode == 0) {
            // The password is read from the edit field when the response arrives, not when the
            // request was sent.
            PrefsUtils.putString(activity, "password", activity.passwordEdit.getText().toString());
            ToastUtils.show(activity, "密码修改成功");
            activity.finish();
        } else if (entity.errorCode == 102) {
            ToastUtils.show(activity, R.string.register_ver_fail);
        } else {
            ToastUtils.show(activity, "密码修改失败！");
        }
    }
}
