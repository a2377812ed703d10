/*
 * Logs a failed match helper request at error level under the "share" tag; nothing is shown and no
 * state changes.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class MatchHelperErrorListener implements Response.ErrorListener {

	final MatchHelperActivity activity;

	MatchHelperErrorListener(MatchHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.error("share", "share-----------e: " + error.toString());
	}

}
