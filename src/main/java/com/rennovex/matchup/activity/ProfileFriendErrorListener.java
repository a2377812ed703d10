/*
 * Logs a failed friendship request from ProfileActivity and changes nothing, so the add-friend
 * button keeps its current text and color.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileFriendErrorListener implements Response.ErrorListener {
	final ProfileActivity activity;
	
	ProfileFriendErrorListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		Log.e("share", "share----VolleyError: " + e.toString());
	}
}
