package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A network failure is only logged; no toast is shown.
 */
class RegisterErrorListener implements Response.ErrorListener {
	final RegisterActivity activity;
	
	RegisterErrorListener(RegisterActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		Log.e("share", "share----VolleyError: " + e.toString());
	}
}
