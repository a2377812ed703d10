/*
 * Parses the friends list reply, appends the friends to the activity's list, counts them per index
 * letter and asks the handler to show them; a non-zero error code falls back to empty counts.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.FriendListDataEntity;
import com.rennovex.matchup.bean.FriendListEntity;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class MyFriendsResponseListener implements Response.Listener<String> {
	final MyFriendsActivity activity;
	
	MyFriendsResponseListener(MyFriendsActivity activity) {
		this.activity=activity;
	}
	
	@Override
    public void onResponse(String result) {
        Logger.debug("share", "share---------result: " + result);
        activity.removeLoadingDialog();
        FriendListEntity friendListEntity = new Gson().fromJson(result, FriendListEntity.class);
        if (friendListEntity.getResult().getErrCode() == 0) {
        	activity.friends.addAll(friendListEntity.getData());
            if (activity.friends != null) {
            	// Initial letters must be assigned before counting, because the loop reads each
            	// friend's letter.
            	activity.friendEntity.assignInitialLetters(activity.friends);
            	activity.sectionPositions = new int[activity.indexLetters.length];
                for (FriendListDataEntity friend : activity.friends) {
                    String letter = friend.getInitialLetter();
                    // Letters map to slots by their place in this string: '#' counts in slot 0,
                    // 'B' in slot 2.
                    int section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter);
                    // Three friends under 'A' and one under '#' leave slots 1 and 0 holding 3 and
                    // 1.
                    activity.sectionPositions[section] += 1;
                }

                // Message 1 is sent only after all counts are in, since the handler builds the
                // indexer from them.
                activity.handler.sendEmptyMessage(1);
            }
        } else {
            // As on a network error: zero counts, so the handler still builds the indexer and list.
            activity.sectionPositions = new int[activity.indexLetters.length];
            activity.handler.sendEmptyMessage(1);
        }
    }
};
