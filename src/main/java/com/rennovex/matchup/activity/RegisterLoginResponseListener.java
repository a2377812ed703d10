/*
 * Success side of the login after registration, paired with RegisterLoginErrorListener. Parsing
 * and any follow-up are left to RegisterActivity.handleLoginResponse.
 */
package com.rennovex.matchup.activity;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class RegisterLoginResponseListener implements Response.Listener<JSONObject> {
	final RegisterActivity activity;
	
	RegisterLoginResponseListener(RegisterActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * Handles the login reply: removes the loading dialog first, then passes the JSON text to
	 * handleLoginResponse.
	 */
	@Override
	public void onResponse(JSONObject t) {
		// Removing the dialog before parsing means it closes even if handleLoginResponse throws.
		activity.removeLoadingDialog();
		String result = t.toString();
		Logger.debug("share", "share---------result: " + result);
		activity.handleLoginResponse(result);
	}
}
