/*
 * Reads whether the viewed user is already a friend and, if so, restyles the add-friend button
 * with the is-friend text in grey.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.IsFriendEntity;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class ProfileIsFriendResponseListener implements Response.Listener<String> {
	final ProfileActivity activity;
	
	ProfileIsFriendResponseListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onResponse(String result) {
		Logger.debug("share", "share---------response: " + result);
		IsFriendEntity isFriendEntity = new Gson().fromJson(result, IsFriendEntity.class);
		// friendInfo is stored before the error code is checked, so it holds the reply's data even
		// on a non-zero code.
		activity.friendInfo = isFriendEntity.getData();
		if (isFriendEntity.getResult().getErrCode() == 0) {
			// A zero code with isFriend false leaves the button as it was.
			if (isFriendEntity.getData().isFriend()) {
				activity.addFriendsButton.setText(activity.getResources().getString(R.string.profile_is_friend));
				activity.addFriendsButton.setTextColor(activity.getResources().getColor(R.color.grey_808080));
			}
		}
	}
}
