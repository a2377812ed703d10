package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupIntroduceUserInfoErrorListener implements Response.ErrorListener {

    final GroupIntroduceActivity activity;

    GroupIntroduceUserInfoErrorListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs the failure; nothing on the page is changed and no notice appears.
        Logger.error("share", "share----VolleyError: " + error.toString());
    }
}
