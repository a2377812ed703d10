package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback for registration; it closes the loading dialog, then only logs the
 * failure.
 */
class RegisterErrorListener2 implements Response.ErrorListener {

    final RegisterActivity activity;

    RegisterErrorListener2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.removeLoadingDialog();
        Log.e("share", "share----VolleyError: " + error.toString());
    }

}
