/*
 * Logs the Volley error through android.util.Log under the "share" tag. RegisterActivity's fields
 * and views are not touched, so a failed request gives the user no feedback.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * This error callback only logs. Unlike RegisterLoginErrorListener, it leaves any loading dialog
 * untouched.
 */
class RegisterCodeErrorListener implements Response.ErrorListener {

    final RegisterActivity activity;

    RegisterCodeErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
