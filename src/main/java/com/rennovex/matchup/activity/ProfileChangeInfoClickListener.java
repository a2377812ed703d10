/*
 * Opens ChangeMyInfoActivity with the value 10 when the profile's edit control is clicked, started
 * from the activity's mActivity context.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class ProfileChangeInfoClickListener implements View.OnClickListener {
	final ProfileActivity activity;
	
	ProfileChangeInfoClickListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(ChangeMyInfoActivity.createIntent(activity.mActivity, 10));
	}
}
