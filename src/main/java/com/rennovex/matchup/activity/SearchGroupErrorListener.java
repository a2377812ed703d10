/*
 * Error callback for SearchGroupActivity's search requests. It logs at error level through the
 * framework Logger, and it neither resets activity.result nor refreshes the adapter.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A search failure is only logged, and the list keeps whatever it showed before.
 */
class SearchGroupErrorListener implements Response.ErrorListener {

    final SearchGroupActivity activity;

    SearchGroupErrorListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("share", "share----VolleyError: " + error.toString());
    }

}
