/*
 * Failure callback for the industry upload; it only logs, and the picker stays open for another
 * choice.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChangeSelectDomainErrorListener implements Response.ErrorListener {

	final ChangeSelectDomainActivity activity;

	ChangeSelectDomainErrorListener(ChangeSelectDomainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		Log.e("share", "share----VolleyError: " + volleyError.toString());
	}
}
