/*
 * On errCode 0, the archive is saved with UserPreferences.saveUserInfo. An EaseUser built from
 * realname and avatar then becomes UserCache's current user. A non-zero code leaves both the cache
 * and the chat user as they were.
 */
package com.rennovex.matchup.activity.main;

import com.android.volley.Response;
import com.easemob.easeui.domain.EaseUser;
import com.google.gson.Gson;
import com.rennovex.matchup.activity.easechat.helper.UserCache;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.bean.UserInfoEntity;
import com.rennovex.matchup.util.UserPreferences;

/**
 * 把自己的档案存入本地缓存，供"我"和资料编辑页面读取；名字和头像也作为聊天中的当前用户
 */
class MainArchiveResponseListener implements Response.Listener<String> {

	final MainActivity activity;

	MainArchiveResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		UserInfoEntity entity = new Gson().fromJson(response, UserInfoEntity.class);
		if (entity.getResult().getErrCode() == 0) {
			UserPreferences.saveUserInfo(activity, entity.getData());
			// The id comes from UserInfo, not from the reply, so the chat user has the same id
			// that MainActivity.loadArchive requested.
			EaseUser me = new EaseUser(UserInfo.getUserId(activity));
			me.setNick(entity.getData().getRealname());
			me.setAvatar(entity.getData().getAvatar());
			UserCache.getInstance().setCurrentUser(me);
		}
	}
}
