/*
 * On a failed request from the code-scan invite screen, closes the loading dialog and logs the
 * Volley error under the "share" tag; no message is shown to the user.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InviteFriendsByCodescanErrorListener implements Response.ErrorListener {

	final InviteFriendsByCodescanActivity activity;

	InviteFriendsByCodescanErrorListener(InviteFriendsByCodescanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.removeLoadingDialog();
		Log.e("share", "share----VolleyError: " + error.toString());
	}

}
