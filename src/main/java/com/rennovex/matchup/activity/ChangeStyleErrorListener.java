/*
 * Failure callback for the tag-list upload.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangeStyleErrorListener implements Response.ErrorListener {

    final ChangeStyleActivity activity;

    ChangeStyleErrorListener(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure is only logged, and the screen stays open for another try.
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
