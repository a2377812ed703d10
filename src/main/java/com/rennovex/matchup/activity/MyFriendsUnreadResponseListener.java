/*
 * Parses the unread-count reply with Gson. On errCode 0 it posts the friend-request count as a
 * sticky EventBus event, so a subscriber that registers later still receives the last value.
 */
package com.rennovex.matchup.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rennovex.matchup.bean.Events;
import com.rennovex.matchup.bean.UnreadNumberEntity;

import de.greenrobot.event.EventBus;

/**
 * 未读的好友申请数，以粘性事件发出，点击"新的朋友"时清除
 */
class MyFriendsUnreadResponseListener implements Response.Listener<String> {
	final MyFriendsActivity activity;

	MyFriendsUnreadResponseListener(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String result) {
		UnreadNumberEntity entity = new Gson().fromJson(result, UnreadNumberEntity.class);
		if (entity.getResult().getErrCode() == 0) {
			// A new sticky post of the same event type replaces the previous one.
			EventBus.getDefault().postSticky(new Events.UnreadFriendNumber(entity.getData().getFriendreqs()));
		}
	}
}
