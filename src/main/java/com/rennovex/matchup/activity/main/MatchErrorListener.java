/*
 * Handles a failed match-data request by logging the error only, so the fragment's response,
 * members and markers stay as they were.
 */
package com.rennovex.matchup.activity.main;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class MatchErrorListener implements Response.ErrorListener {
    final MatchFragment fragment;

    MatchErrorListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("share", "share--------error: " + error.toString());
    }
}
