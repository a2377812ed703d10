/*
 * Success callback for a JSON request in RegisterActivity. It logs the whole reply at info level,
 * reads result.errCode through ResponseResult and shows the register_code toast.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class RegisterCodeResponseListener implements Response.Listener<JSONObject> {

    final RegisterActivity activity;

    RegisterCodeResponseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        final String result = jsonObject.toString();
        Logger.info("share", "share---------result: " + result);
        // The reply is turned back into a string so the shared ResponseResult parser can read it.
        // Only error code 0 gets a toast, and any other code shows nothing.
        ResponseResult entity = ResponseResult.parse(result);
        // ResponseResult.parse catches every exception, so a malformed reply reaches this check
        // with its default errorCode instead of throwing here.
        if (entity.errorCode == 0) {
            ToastUtils.show(activity, R.string.register_code);
        }
    }
}
