/*
 * Logs the raw reply to a group search request and stores its parsed form in the activity's
 * matchResponse field, replacing the previous value; the error-code branch takes no further
 * action.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.MatchResponse;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class GroupSearchResponseListener implements Response.Listener<String> {

	final GroupSearchListActivity activity;

	GroupSearchResponseListener(GroupSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Logger.debug("share", "share----------result: " + response);
		activity.matchResponse = MatchResponse.parseGroupInfo(response);
		if(0 == activity.matchResponse.errorCode){
		}
	}

}
