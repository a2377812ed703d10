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
        activity.sendLoginResult(true, response.toString());
    }
}
