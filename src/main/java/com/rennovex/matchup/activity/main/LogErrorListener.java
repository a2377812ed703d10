/*
 * Volley error callback held by MeFragment. It logs the error at error level under the "share" tag
 * through the framework Logger and does not touch the fragment.
 */
package com.rennovex.matchup.activity.main;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogErrorListener implements Response.ErrorListener {
    final MeFragment fragment;

    LogErrorListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed avatar info post is only logged; the new avatar stays shown locally.
        Logger.error("share", "share--------error: " + error.toString());
    }
}
