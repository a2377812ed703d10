package com.rennovex.matchup.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import mobile.framework.utils.common.Logger;

class GroupDynamicErrorListener implements Response.ErrorListener {

    final GroupDynamicActivity activity;

    GroupDynamicErrorListener(GroupDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("share", "share-----------e: " + error.toString());
    }
}
