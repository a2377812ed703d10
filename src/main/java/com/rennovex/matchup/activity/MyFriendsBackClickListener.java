/*
 * Finishes MyFriendsActivity when its back control is clicked and does nothing else.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class MyFriendsBackClickListener implements View.OnClickListener {
	final MyFriendsActivity activity;
	
    MyFriendsBackClickListener(MyFriendsActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onClick(View v) {
        activity.finish();
    }
}
