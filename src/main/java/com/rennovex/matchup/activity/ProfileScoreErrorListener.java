package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed score request is only logged; targetScore keeps its earlier value.
 */
class ProfileScoreErrorListener implements Response.ErrorListener {
	final ProfileActivity activity;
	
	ProfileScoreErrorListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		Log.e("share", "share----VolleyError: " + e.toString());
	}
}
