/*
 * Shows the viewed user's relations in a group: in group mode it opens the in-app browser on a
 * group relation page, otherwise it only shows a long toast.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;
import android.view.View;

import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.widget.BrowserActivity;
import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.config.ApiConfig;

class ProfileRelationClickListener implements View.OnClickListener {
	final ProfileActivity activity;
	
	ProfileRelationClickListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isGroupType) {
			Intent intent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
			// For group 7 and user 42 the path is v0/web/native/group/7/relation/42/#/open,
			// appended to ApiConfig.BASE_URL for the url extra, while the bare path is passed as
			// well.
			String path = String.format("v0/web/native/group/%s/relation/%s/#/open", activity.groupId,
					activity.userId);
			intent.putExtra("url", ApiConfig.BASE_URL + path);
			intent.putExtra("path", path);
			intent.putExtra("isAddCookie", true);
			activity.startActivity(intent);
			// The viewed user id is saved under webuserid after the browser is started.
			PrefsUtils.putString(activity.getApplicationContext(), "webuserid", activity.userId);
		} else {
			ToastUtils.showLong(activity.getApplicationContext(), "请前往群内查看“ta的关系”");
		}
	}
}
