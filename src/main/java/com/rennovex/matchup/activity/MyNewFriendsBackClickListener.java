/*
 * Finishes MyNewFriendsActivity when its back control is clicked, with no other work.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class MyNewFriendsBackClickListener implements View.OnClickListener {
	final MyNewFriendsActivity activity;
	
    MyNewFriendsBackClickListener(MyNewFriendsActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onClick(View v) {
        activity.finish();
    }
}
