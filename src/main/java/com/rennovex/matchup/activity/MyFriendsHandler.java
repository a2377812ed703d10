/*
 * Performs the UI step that follows a friends request: message 1 either builds the sectioned
 * friend list with its adapter, indexer and pinned header the first time, or refreshes the
 * existing adapter afterwards.
 */
package com.rennovex.matchup.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.FriendListAdapter;
import com.rennovex.matchup.widget.MySectionIndexer;

class MyFriendsHandler extends Handler {
	final MyFriendsActivity activity;
	
    MyFriendsHandler(MyFriendsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.friendAdapter == null) {
				// The indexer is built from the sectionPositions the listeners fill in, so they
				// must be set before message 1 is sent.
				activity.sectionIndexer = new MySectionIndexer(activity.indexLetters, activity.sectionPositions);
				activity.friendAdapter = new FriendListAdapter(activity.friends, activity.sectionIndexer,
						activity.getApplicationContext());
				activity.friendListView.setAdapter(activity.friendAdapter);
				// The adapter also serves as the list's scroll listener.
				activity.friendListView.setOnScrollListener(activity.friendAdapter);
				// A pinned header is attached only when there is at least one friend; an empty or
				// null list gets none.
				if((activity.friends!=null) && activity.friends.size()>0){
					View headerView = LayoutInflater.from(activity.getApplicationContext()).inflate(
							R.layout.item_change_hometown_header_layout, activity.friendListView, false);
					activity.friendListView.setPinnedHeaderView(headerView);
				}
			} else {
				// Later messages only refresh the existing adapter; the indexer keeps the counts
				// from its first build.
				if (activity.friendAdapter != null) {
					activity.friendAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
};
