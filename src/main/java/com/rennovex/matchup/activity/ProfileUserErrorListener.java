/*
 * Logs a failed user info request from ProfileActivity; userInfo and the profile panels keep
 * whatever they held before.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileUserErrorListener implements Response.ErrorListener {
	final ProfileActivity activity;
	
    ProfileUserErrorListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onErrorResponse(VolleyError e) {
        Log.e("share", "share----VolleyError: " + e.toString());
    }
}
