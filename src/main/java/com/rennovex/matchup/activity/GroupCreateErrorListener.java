/*
 * Handles a failed group create request. It logs the error, clears the created flag and shows the
 * create-error toast. The create page stays open on its current page, so the user can try again.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupCreateErrorListener implements Response.ErrorListener {

    final GroupCreateActivity activity;

    GroupCreateErrorListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.info("share", "share-------------error: " + error.toString());
        // Clearing created lets the next button send the create request again after a
        // failure.
        activity.created = false;
        ToastUtils.show(activity, R.string.notice_create_error);
    }
}
