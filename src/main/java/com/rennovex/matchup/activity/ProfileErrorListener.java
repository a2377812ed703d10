package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed user info request is only logged; the profile fields stay as they were.
 */
class ProfileErrorListener implements Response.ErrorListener {
	final ProfileActivity activity;
	
	ProfileErrorListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onErrorResponse(VolleyError e) {
        Log.e("share", "share----VolleyError: " + e.toString());
    }
}
