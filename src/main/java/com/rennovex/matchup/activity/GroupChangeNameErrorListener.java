/*
 * Reacts to a failed group update request from the create page by logging the error and showing
 * the change-failed toast. Unlike a failed reply, it keeps the activity open so the user can
 * submit again.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupChangeNameErrorListener implements Response.ErrorListener {

    final GroupCreateActivity activity;

    GroupChangeNameErrorListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.info("share", "share-------------error: " + error.toString());
        ToastUtils.show(activity.getApplicationContext(), activity.getResources().getString(R.string.group_change_change_fail));
    }
}
