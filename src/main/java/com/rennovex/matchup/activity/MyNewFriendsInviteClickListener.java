/*
 * Launches InviteFriendsByContactsActivity from the new friends screen when its invite control is
 * clicked.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class MyNewFriendsInviteClickListener implements View.OnClickListener {
	final MyNewFriendsActivity activity;
	
    MyNewFriendsInviteClickListener(MyNewFriendsActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onClick(View v) {
        InviteFriendsByContactsActivity.launch(activity);
    }
}
