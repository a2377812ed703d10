/*
 * Failure callback for the group-member request; the error is written to the log and nothing else
 * changes.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteGroupFriendsErrorListener implements Response.ErrorListener {

    final DeleteGroupFriendsActivity activity;

    DeleteGroupFriendsErrorListener(DeleteGroupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures are only logged; the list stays empty.
        Logger.error("share", "share---------error: " + error);
    }
}
