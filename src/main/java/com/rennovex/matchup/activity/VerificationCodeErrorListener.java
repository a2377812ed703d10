/*
 * Failure callback for a ForgetPsdActivity request. It writes the Volley error to Log.e under the
 * "share" tag and gives the user no feedback.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerificationCodeErrorListener implements Response.ErrorListener {

    final ForgetPsdActivity activity;

    VerificationCodeErrorListener(ForgetPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
