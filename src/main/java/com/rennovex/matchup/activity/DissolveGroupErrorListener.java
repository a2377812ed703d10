/*
 * Reacts to a failed request from the group settings screen by closing its loading dialog and
 * showing a toast that the server request failed.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.util.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DissolveGroupErrorListener implements Response.ErrorListener {

	final GroupSettingsActivity activity;

	DissolveGroupErrorListener(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.removeLoadingDialog();
		ToastUtils.show(activity.getApplicationContext(), "请求服务器失败！");
	}

}
