/*
 * Logs a failed request from the contacts invite screen at info level under the "share" tag;
 * nothing is shown to the user and no state changes.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class InviteFriendsByContactsErrorListener implements Response.ErrorListener {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsErrorListener(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.info("share", "share-------------error: " + error.toString());
	}

}
