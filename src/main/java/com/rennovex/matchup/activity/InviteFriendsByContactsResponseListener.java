/*
 * Logs the JSON reply to a request from the contacts invite screen at info level under the "share"
 * tag; the reply is neither parsed nor stored.
 */
package com.rennovex.matchup.activity;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class InviteFriendsByContactsResponseListener implements
		Response.Listener<JSONObject> {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsResponseListener(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.info("share", "share-------------result: " + response.toString());
	}

}
