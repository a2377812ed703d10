/*
 * On a failed quit-group request from group settings, closes the loading dialog and logs the
 * Volley error under the "share" tag, with no message to the user.
 */
package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QuitGroupErrorListener implements Response.ErrorListener {

	final GroupSettingsActivity activity;

	QuitGroupErrorListener(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.removeLoadingDialog();
		Log.e("share", "share----VolleyError: " + error.toString());
	}

}
