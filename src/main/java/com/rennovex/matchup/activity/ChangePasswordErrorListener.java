/*
 * Failure callback for the change-password request; it only logs the Volley error, so the user
 * sees no message and the screen stays open.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangePasswordErrorListener implements Response.ErrorListener {

    final ForgetPsdActivity activity;

    ChangePasswordErrorListener(ForgetPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
