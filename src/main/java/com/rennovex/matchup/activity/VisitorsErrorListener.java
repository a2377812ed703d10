/*
 * Handles a failed visitors request: it removes the loading dialog and stops any pull-to-refresh
 * spinner so the screen is not left waiting, then logs the error.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VisitorsErrorListener implements Response.ErrorListener {

    final VisitorsActivity activity;

    VisitorsErrorListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeLoadingDialog();
        if (activity.refreshLayout != null)
            activity.refreshLayout.setRefreshing(false);
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
