/*
 * Receives failures of the PUT sent from MatchHelperActivity.onAction and writes them to Log.e
 * under the "share" tag.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MatchHelperAgreeErrorListener implements Response.ErrorListener {

	final MatchHelperActivity activity;

	MatchHelperAgreeErrorListener(MatchHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only logs the error. Nothing else on the activity changes.
		Log.e("share", "share----VolleyError: " + error.toString());
	}

}
