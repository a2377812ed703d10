/*
 * Shared error callback for both MainActivity requests, the archive and the group list. Either
 * failure is only logged, so the cached archive and the group rows keep their previous contents.
 */
package com.rennovex.matchup.activity.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import mobile.framework.utils.common.Logger;

class MainErrorListener implements Response.ErrorListener {

	final MainActivity activity;

	MainErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.error("share", "share-----------e: " + error.toString());
	}
}
