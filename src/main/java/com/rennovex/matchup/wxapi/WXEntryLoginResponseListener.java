/*
 * Turns the backend's reply to the code login into the broadcast. Success depends on the errCode
 * inside the result object, and the whole reply is passed along as text either way.
 */
package com.rennovex.matchup.wxapi;

import com.android.volley.Response;

import org.json.JSONObject;

class WXEntryLoginResponseListener implements Response.Listener<JSONObject> {

    final WXEntryActivity activity;

    WXEntryLoginResponseListener(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // 只有errCode为0才算登录成功
        activity.sendLoginResult(response.optJSONObject("result").optInt("errCode") == 0, response.toString());
    }
}
