/*
 * Opens a chat with the tapped friend and records that friend as the other party in the shared
 * user cache.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.rennovex.matchup.activity.easechat.ChatActivity;
import com.rennovex.matchup.activity.easechat.helper.UserCache;
import com.rennovex.matchup.bean.FriendListDataEntity;

class MyFriendsItemClickListener implements AdapterView.OnItemClickListener {
	final MyFriendsActivity activity;
	
    MyFriendsItemClickListener(MyFriendsActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FriendListDataEntity friend = activity.friends.get(position);
        if (friend != null) {
        	// The cache entry is written right after the start call, within the same click
        	// handler.
        	ChatActivity.start(activity, friend.getUser().getUserid());
        	// The chat user is keyed by the friend's user id and carries the avatar, the real name
        	// as nickname and an initial letter set by EaseCommonUtils.
        	EaseUser user = new EaseUser(friend.getUser().getUserid());
        	user.setAvatar(friend.getUser().getAvatar());
        	user.setNick(friend.getUser().getRealName());
        	EaseCommonUtils.setUserInitialLetter(user);
        	UserCache.getInstance().setOtherUser(user);
        }
    }
}
