/*
 * Logs a failed registration-info upload from RegisterInputInfoActivity under the "share" tag; the
 * user sees no message and stays on the form.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterInfoErrorListener implements Response.ErrorListener {

    final RegisterInputInfoActivity activity;

    RegisterInfoErrorListener(RegisterInputInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: " + error.toString());
    }

}
