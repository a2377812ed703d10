/*
 * Reports any network or HTTP failure of the code login as a failed login. The error details are
 * dropped, and the activity closes through sendLoginResult.
 */
package com.rennovex.matchup.wxapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WXEntryLoginErrorListener implements Response.ErrorListener {

    final WXEntryActivity activity;

    WXEntryLoginErrorListener(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.sendLoginResult(false, null);
    }
}
