/*
 * Parses the group card reply for the code-scan invite screen after closing its loading dialog. On
 * error code 0 it loads the group avatar, rounded and with the group placeholder, and shows the
 * group name.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.GroupCardEntity;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class InviteFriendsByCodescanResponseListener implements Response.Listener<String> {

	final InviteFriendsByCodescanActivity activity;

	InviteFriendsByCodescanResponseListener(InviteFriendsByCodescanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Logger.debug("share", "share---------result: " + response);
		activity.removeLoadingDialog();
		GroupCardEntity entity = new Gson().fromJson(response, GroupCardEntity.class);
		if(0 == entity.getResult().getErrCode()){
			activity.imageLoader.displayImage(entity.getData().getAvatar(), activity.avatarImage, 
    				ImageOptionsUtil.getRoundedDisplayOptions(R.drawable.common_group_square_avatar, 20f));
			// The share listener also reads groupName for its title, so a share made before this
			// reply succeeds uses the field's earlier value.
			activity.groupName = entity.getData().getName();
			activity.groupNameText.setText(activity.groupName);
		}
	}

}
