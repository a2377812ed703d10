/*
 * Handles a failed network request from ChangeCompanyAddressActivity by logging the Volley error
 * under the "share" tag; the user sees no message and the activity stays open.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangeCompanyAddressErrorListener implements Response.ErrorListener {

    final ChangeCompanyAddressActivity activity;

    ChangeCompanyAddressErrorListener(ChangeCompanyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("share", "share----VolleyError: " + error.toString());
    }

}
