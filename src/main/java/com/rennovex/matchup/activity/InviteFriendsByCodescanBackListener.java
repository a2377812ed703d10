/*
 * Finishes the code-scan invite activity when its attached view is clicked.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class InviteFriendsByCodescanBackListener implements View.OnClickListener {

	final InviteFriendsByCodescanActivity activity;

	InviteFriendsByCodescanBackListener(InviteFriendsByCodescanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
