/*
 * Handles the logout request's string reply for SettingsActivity, showing a success toast only
 * when the parsed error code is 0.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class LogoutResponseListener implements Response.Listener<String> {

    final SettingsActivity activity;

    LogoutResponseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.debug("share", "share----------response: " + result);
        ResponseResult res = ResponseResult.parse(result);
        // Any other code is ignored: no toast is shown and no local state changes here.
        if (res.errorCode == 0)
            ToastUtils.show(activity.getApplicationContext(), "退出成功");
    }

}
