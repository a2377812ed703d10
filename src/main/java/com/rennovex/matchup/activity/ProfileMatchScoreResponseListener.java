/*
 * Parses the match score reply for ProfileActivity and, on a zero error code, stores the score as
 * targetScore; only the field is set, and the shown number changes through code that reads it,
 * such as ProfileScoreRunnable.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.MatchScoreEntity;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class ProfileMatchScoreResponseListener implements Response.Listener<String> {
	final ProfileActivity activity;
	
	ProfileMatchScoreResponseListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onResponse(String result) {
		Logger.debug("share", "share---------response: " + result);
		MatchScoreEntity scoreEntity = new Gson().fromJson(result, MatchScoreEntity.class);
		if (scoreEntity.getResult().getErrCode() == 0) {
			// Sets the target the score animation counts up to; a failed code leaves targetScore
			// unchanged.
			activity.targetScore = scoreEntity.getData().getScore();
		}
	}
}
