/*
 * Logs a failed edit-text upload from ChangeEditTextActivity under the "share" tag; nothing is
 * shown to the user, so the screen stays open with its text unchanged.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangeEditTextErrorListener implements Response.ErrorListener {

    final ChangeEditTextActivity activity;

    ChangeEditTextErrorListener(ChangeEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: " + error.toString());
    }

}
