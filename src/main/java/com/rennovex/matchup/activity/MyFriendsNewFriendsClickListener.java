/*
 * Opens the new friends screen and clears the unread friend count shown on this screen.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.bean.Events;

import de.greenrobot.event.EventBus;

class MyFriendsNewFriendsClickListener implements View.OnClickListener {
	final MyFriendsActivity activity;
	
    MyFriendsNewFriendsClickListener(MyFriendsActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onClick(View v) {
		//清除"新的朋友"处的数字
        EventBus.getDefault().removeStickyEvent(Events.UnreadFriendNumber.class);
        // Removing the sticky event keeps a later subscriber from receiving the old count, and
        // showing 0 clears the number now.
        activity.showUnreadCount(0);
        activity.startActivity(MyNewFriendsActivity.start(activity.getApplicationContext()));
    }
}
