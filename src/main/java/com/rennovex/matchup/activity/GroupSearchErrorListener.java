/*
 * Handles a failed group search request by logging the Volley error under the "share" tag and
 * showing a toast that the server request failed; nothing else in the activity changes.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupSearchErrorListener implements Response.ErrorListener {

	final GroupSearchListActivity activity;

	GroupSearchErrorListener(GroupSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Failures are logged and shown. matchResponse keeps its previous value.
		Logger.error("share", "share---------error: " + error);
		ToastUtils.show(activity.getApplicationContext(), "请求服务器失败！");
	}

}
