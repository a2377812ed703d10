package com.rennovex.matchup.activity;

import android.util.Log;

import mobile.framework.utils.volley.Response;
import mobile.framework.utils.volley.VolleyError;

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
