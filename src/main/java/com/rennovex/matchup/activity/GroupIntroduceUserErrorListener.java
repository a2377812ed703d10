package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupIntroduceUserErrorListener implements Response.ErrorListener {

    final GroupIntroduceActivity activity;

    GroupIntroduceUserErrorListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed user info request is only logged, and the user views keep their previous
        // content.
        Logger.error("share", "share----VolleyError: " + error.toString());
    }
}
