/*
 * Handles a successful JSON reply to an agree request from MatchHelperActivity by logging the
 * reply and showing the common agree toast on that activity.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

import org.json.JSONObject;

class MatchHelperAgreeResponseListener implements Response.Listener<JSONObject> {
	final MatchHelperActivity activity;
	
    MatchHelperAgreeResponseListener(MatchHelperActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResponse(JSONObject result) {
		Logger.debug("share", "share-----------result: " + result.toString());
		ToastUtils.show(activity, R.string.common_agree);
	}
}
