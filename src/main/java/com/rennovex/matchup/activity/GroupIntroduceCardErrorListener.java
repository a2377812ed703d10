/*
 * Receives failures of the group card request on the introduce page and only logs them under the
 * "share" tag. The card views keep whatever they showed before.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupIntroduceCardErrorListener implements Response.ErrorListener {

    final GroupIntroduceActivity activity;

    GroupIntroduceCardErrorListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("share", "share----VolleyError: " + error.toString());
    }
}
