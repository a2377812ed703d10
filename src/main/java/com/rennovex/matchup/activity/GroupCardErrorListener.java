/*
 * Handles a failed group card request by removing the activity's loading dialog, so the spinner
 * does not stay up, and logging the error with Android's Log under "share".
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 
 * @ClassName: GroupCardErrorListener
 * @Description: 获取群名片异常监听器
 * 
 */
class GroupCardErrorListener implements Response.ErrorListener {

    final GroupCardActivity activity;

    GroupCardErrorListener(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeLoadingDialog();
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
