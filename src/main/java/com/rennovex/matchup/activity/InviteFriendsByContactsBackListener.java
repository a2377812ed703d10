/*
 * Finishes the contacts invite activity when its attached view is clicked.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class InviteFriendsByContactsBackListener implements View.OnClickListener {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsBackListener(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
