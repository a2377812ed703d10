/*
 * Error side of the friend-request call: when the request fails, it closes the activity's loading
 * dialog and writes the Volley error to the log.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 申请添加好友-请求失败监听器
 */
class ApplyFriendErrorListener implements Response.ErrorListener {

    /**
     * The screen that sent the request, kept so that the failure callback can reach its loading
     * dialog.
     */
    final ApplyFriendActivity activity;

    ApplyFriendErrorListener(ApplyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closes the loading dialog; the failure is only logged and the screen stays.
        activity.removeLoadingDialog();
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
