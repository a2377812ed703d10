package com.rennovex.matchup.activity;

import android.util.Log;

import com.rennovex.matchup.util.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedBackErrorListener implements Response.ErrorListener {

    final FeedBackActivity activity;

    FeedBackErrorListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: " + error.toString());
        ToastUtils.show(activity.getApplicationContext(), "提交失败！");
    }
}
