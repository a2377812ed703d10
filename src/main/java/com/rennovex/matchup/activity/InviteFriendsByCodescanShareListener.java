/*
 * Shares a group invite link to WeChat. It builds the link, title and description from the
 * activity's group id, its group name and the saved user info, with the app icon as the thumbnail.
 */
package com.rennovex.matchup.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.wxapi.WechatHelper;

import mobile.framework.utils.common.ImageOptionsUtil;

class InviteFriendsByCodescanShareListener implements View.OnClickListener {

	final InviteFriendsByCodescanActivity activity;

	InviteFriendsByCodescanShareListener(InviteFriendsByCodescanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WechatHelper wechatHelper = new WechatHelper(activity.getApplicationContext());
		// When WeChat is not installed, it only shows a long toast and stops.
		if (!wechatHelper.isWechatInstalled()) {
			ToastUtils.showLong(activity.getApplicationContext(), "请安装微信");
			return;
		}
		Bitmap shareBitmap = ImageOptionsUtil.drawableToBitmap(activity.getResources().getDrawable(R.drawable.icon));
		// replaceFirst fills only the first "%1" and the first "%2": template "x?g=%1&u=%2" with
		// group 12 and user 34 gives "x?g=12&u=34".
		String shareUrl = activity.shareUrlTemplate.replaceFirst("%1", activity.groupId).replaceFirst("%2", UserInfo.getUserId(activity));
		String shareTitle = activity.getResources().getString(
				R.string.share_group_title,
				UserPreferences.loadUserInfo(activity).getRealname(),
				activity.groupName);
		String shareDescription = activity.getResources().getString(
				R.string.share_group_content);
		wechatHelper.shareWebpage(shareBitmap, shareUrl, shareTitle, shareDescription);
	}

}
