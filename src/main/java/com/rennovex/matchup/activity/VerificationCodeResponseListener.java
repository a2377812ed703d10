/*
 * Does the same check as RegisterCodeResponseListener, but for ForgetPsdActivity: the reply is
 * logged at info level, then turned back into text for ResponseResult.parse.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * Code 0 tells the user the SMS code is on its way.
 */
class VerificationCodeResponseListener implements Response.Listener<JSONObject> {

    final ForgetPsdActivity activity;

    VerificationCodeResponseListener(ForgetPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        final String result = jsonObject.toString();
        Logger.info("share", "share---------result: " + result);
        // parse never throws, so a reply without a result block keeps the default errorCode and
        // falls through this check.
        if (ResponseResult.parse(result).errorCode == 0) {
            ToastUtils.show(activity, R.string.register_code);
        }
    }
}
