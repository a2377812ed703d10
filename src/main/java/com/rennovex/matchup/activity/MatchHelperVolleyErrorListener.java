package com.rennovex.matchup.activity;

import android.util.Log;

import mobile.framework.utils.volley.Response;
import mobile.framework.utils.volley.VolleyError;

class MatchHelperVolleyErrorListener implements Response.ErrorListener {

	final MatchHelperActivity activity;

	MatchHelperVolleyErrorListener(MatchHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only logs the error. Nothing else on the activity changes.
		Log.e("share", "share----VolleyError: " + error.toString());
	}

}
