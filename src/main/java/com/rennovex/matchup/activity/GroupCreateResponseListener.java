/*
 * Handles the JSON reply to a group create request, which GroupResponse.fromJsonDetail parses. On
 * error code 0 it shows the success toast. If the reply also carries a detail, it marks the
 * application initialized and ready and closes the page. A nonzero code does nothing here, so
 * created keeps the value it had.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.GroupResponse;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class GroupCreateResponseListener implements Response.Listener<JSONObject> {

    final GroupCreateActivity activity;

    GroupCreateResponseListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.info("share", "share-------------result: " + response.toString());
        // The JSONObject is turned back into text because the parser takes a string.
        GroupResponse groupResponse = GroupResponse.fromJsonDetail(response.toString());
        if (groupResponse.errorCode == 0) {
            // created is set first to block repeat submits. It is cleared again when the
            // reply has no detail, so the user can retry.
            activity.created = true;
            ToastUtils.show(activity, R.string.notice_create_success);

            if (groupResponse.detail == null) {
                activity.created = false;
            } else {
                MyApplication application = (MyApplication) activity.getApplication();
                application.setInitialized(true);
                application.setReady(true);
                activity.finish();
            }
        }
    }
}
