/*
 * Logs the Volley error of a failed hometown request under the "share" tag. Nothing is shown to
 * the user, and the activity stays open.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangeHometownErrorListener implements Response.ErrorListener {
    final ChangeHometownActivity activity;

    ChangeHometownErrorListener(ChangeHometownActivity paramChangeHometownActivity) {
        this.activity = paramChangeHometownActivity;
    }

    public void onErrorResponse(VolleyError paramVolleyError) {
        Log.e("share", "share----VolleyError: " + paramVolleyError.toString());
    }
}
