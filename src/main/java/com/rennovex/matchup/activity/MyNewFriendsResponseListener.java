/*
 * Fills the new friends screen from the reply: the loading dialog is closed first, whatever the
 * reply holds, then the parsed request list is appended to the activity's adapter.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.FriendRequestListEntity;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class MyNewFriendsResponseListener implements Response.Listener<String> {
	final MyNewFriendsActivity activity;
	
	MyNewFriendsResponseListener(MyNewFriendsActivity activity) {
		this.activity=activity;
	}
	
	@Override
    public void onResponse(String result) {
        Logger.debug("share", "share---------result: " + result);
        activity.removeLoadingDialog();
        // The dialog is removed before parsing, so a reply that Gson fails to parse still leaves
        // no dialog on screen.
        FriendRequestListEntity requestListEntity = new Gson().fromJson(result, FriendRequestListEntity.class);
        if (requestListEntity.getResult().getErrCode() == 0) {
        	// Only a zero error code adds the requests to the adapter.
        	activity.requestAdapter.addAll(requestListEntity.getData());
        }
    }
};
