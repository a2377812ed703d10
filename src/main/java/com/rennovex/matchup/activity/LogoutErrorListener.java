/*
 * Reports a failed logout request from SettingsActivity: the Volley error is logged under "share",
 * and a toast tells the user that logout failed.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorListener implements Response.ErrorListener {

    final SettingsActivity activity;

    LogoutErrorListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("share", "share----------error: " + error.toString());
        ToastUtils.show(activity.getApplicationContext(), "退出失败");
    }

}
