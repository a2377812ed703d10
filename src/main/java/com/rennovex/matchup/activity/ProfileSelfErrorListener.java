/*
 * Writes the Volley error's text to Android's error log under the "share" tag. The ProfileActivity
 * it holds is never read.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed request for the viewer's own archive is only logged; the profile fields stay as
 * they were.
 */
class ProfileSelfErrorListener implements Response.ErrorListener {
	final ProfileActivity activity;
	
	ProfileSelfErrorListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onErrorResponse(VolleyError e) {
        Log.e("share", "share----VolleyError: " + e.toString());
    }
}
