/*
 * Pairs with RegisterLoginResponseListener. Both remove the loading dialog, so it goes away
 * whichever callback Volley calls.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback for the login after registration; it closes the loading dialog, then
 * only logs the failure.
 */
class RegisterLoginErrorListener implements Response.ErrorListener {

    final RegisterActivity activity;

    RegisterLoginErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is removed before logging, so a failure never leaves it on screen.
        activity.removeLoadingDialog();
        Log.e("share", "share----VolleyError: " + error.toString());
    }

}
