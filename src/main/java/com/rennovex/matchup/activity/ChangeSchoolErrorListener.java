/*
 * Failure callback for the school upload; it only logs, and the screen stays open so the user can
 * press Save again.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangeSchoolErrorListener implements Response.ErrorListener {

	final ChangeSchoolActivity activity;

	ChangeSchoolErrorListener(ChangeSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		Log.e("share", "share----VolleyError: " + volleyError.toString());
	}
}
