/*
 * Fills MainActivity's group list. The reply is parsed with GroupResponse.fromJson, and on errCode
 * 0 the groups go to setItems and the list is redrawn. Other codes keep the current rows.
 */
package com.rennovex.matchup.activity.main;

import com.android.volley.Response;
import com.rennovex.matchup.analysis.GroupResponse;

class MainGroupResponseListener implements Response.Listener<String> {

	final MainActivity activity;

	MainGroupResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		GroupResponse groupResponse = GroupResponse.fromJson(response);
		if (groupResponse.errorCode == 0) {
			activity.groupAdapter.setItems(groupResponse.groups);
			activity.groupAdapter.notifyDataSetChanged();
		}
	}
}
