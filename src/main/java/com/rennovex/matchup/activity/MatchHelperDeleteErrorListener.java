/*
 * Receives network failures of a delete request made from MatchHelperActivity and only logs them,
 * so the user sees no message.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class MatchHelperDeleteErrorListener implements Response.ErrorListener {
	final MatchHelperActivity activity;
	
    MatchHelperDeleteErrorListener(MatchHelperActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		Logger.error("share", "share-----------e: " + e.toString());
	}
}
