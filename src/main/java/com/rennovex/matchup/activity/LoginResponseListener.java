/*
 * Takes a login reply as JSON, closes the loading dialog, logs the reply, and passes its string
 * form to handleLoginResponse, the same method the WeChat login receiver feeds.
 */
package com.rennovex.matchup.activity;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class LoginResponseListener implements Response.Listener<JSONObject> {

	final LoginActivity activity;

	LoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.removeLoadingDialog();
		String result = response.toString();
		Logger.debug("share", "share---------result: " + result);
		activity.handleLoginResponse(result);
	}

}
