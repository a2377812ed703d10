package com.rennovex.matchup.activity;

import android.util.Log;

import mobile.framework.utils.volley.Response;
import mobile.framework.utils.volley.VolleyError;

class VisitorsErrorListener implements Response.ErrorListener {

    final VisitorsActivity activity;

    VisitorsErrorListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This mirrors the success path: it closes the loading dialog and stops the spinner, which
        // may be null, before logging.
        activity.removeLoadingDialog();
        if (activity.refreshLayout != null)
            activity.refreshLayout.setRefreshing(false);
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
