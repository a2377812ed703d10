package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * This error callback only logs. Unlike RegisterErrorListener2, it leaves any loading dialog
 * untouched.
 */
class RegisterLogErrorListener implements Response.ErrorListener {

    final RegisterActivity activity;

    RegisterLogErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: " + error.toString());
    }
}
