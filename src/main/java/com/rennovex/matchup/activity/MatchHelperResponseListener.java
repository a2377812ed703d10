/*
 * Parses a page of match helper messages; on error code 0 it adds them to the adapter in reversed
 * order and updates seqId.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.MatchHelperDataEntity;
import com.rennovex.matchup.bean.MatchHelperEntity;

import java.util.Collections;
import java.util.List;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class MatchHelperResponseListener implements Response.Listener<String> {

	final MatchHelperActivity activity;

	MatchHelperResponseListener(MatchHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Logger.debug("MatchHelperActivity", "share---------result: " + response);
		MatchHelperEntity entity = new Gson().fromJson(response, MatchHelperEntity.class);
		if(0 == entity.getResult().getErrCode()){
			List<MatchHelperDataEntity> messages = entity.getData();
			// Reverses the parsed list in place before adding it, so [a,b,c] reaches the adapter
			// as [c,b,a].
			Collections.reverse(messages);
			activity.adapter.addData(messages);
			// seqId is read from activity.messages, not from this page, and keeps its old value
			// while that list is empty.
			if(activity.messages.size() > 0){
				activity.seqId = activity.messages.get(0).getSeqid();
			}
		}
	}

}
