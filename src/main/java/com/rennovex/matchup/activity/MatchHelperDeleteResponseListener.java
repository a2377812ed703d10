/*
 * Handles the text reply to a delete request from MatchHelperActivity by logging it and showing
 * the delete-success toast; any reply that reaches here shows the toast, whatever its body says.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class MatchHelperDeleteResponseListener implements Response.Listener<String> {
	final MatchHelperActivity activity;
	
    MatchHelperDeleteResponseListener(MatchHelperActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResponse(String result) {
		Logger.debug("share", "share-----------result: " + result);
		ToastUtils.show(activity, R.string.common_delete_success);
	}
}
