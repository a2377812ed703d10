package com.rennovex.matchup.activity.main;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rennovex.matchup.bean.UserInfoEntity;
import com.rennovex.matchup.util.UserPreferences;

/**
 * 把自己的档案存入本地缓存，供"我"和资料编辑页面读取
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
		}
	}
}
