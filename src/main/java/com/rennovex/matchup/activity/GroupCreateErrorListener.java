package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import mobile.framework.utils.volley.Response;
import mobile.framework.utils.volley.VolleyError;

class GroupCreateErrorListener implements Response.ErrorListener {

    final GroupCreateActivity activity;

    GroupCreateErrorListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.info("share", "share-------------error: " + error.toString());
        // Clearing avatarSelected lets the next button send the create request again after a
        // failure.
        activity.avatarSelected = false;
        ToastUtils.show(activity, R.string.notice_create_error);
    }
}
