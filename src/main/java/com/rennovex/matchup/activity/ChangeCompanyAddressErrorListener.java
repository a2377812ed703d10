package com.rennovex.matchup.activity;

import android.util.Log;

import mobile.framework.utils.volley.Response;
import mobile.framework.utils.volley.VolleyError;

/**
 * An upload failure is only logged. The screen stays open and the local address stays unchanged.
 */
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
