package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupJoinWithPasswordErrorListener implements Response.ErrorListener {

    final GroupIntroduceActivity activity;

    GroupJoinWithPasswordErrorListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed password join is only logged; the apply text is left unchanged.
        Logger.error("share", "share----VolleyError: " + error.toString());
    }
}
