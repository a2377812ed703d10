/*
 * Receives Volley failures for ChangeJobActivity's requests and only logs them under the "share"
 * tag. onErrorResponse never uses the stored activity.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 更改职业-错误请求响应监听器
 */
class ChangeJobErrorListener implements Response.ErrorListener {

    final ChangeJobActivity activity;

    ChangeJobErrorListener(ChangeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("share", "share----VolleyError: " + volleyError.toString());
    }
}
