/*
 * Finishes ProfileActivity when its back control is clicked and does nothing else.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class ProfileBackClickListener implements View.OnClickListener {
	final ProfileActivity activity;
	
	ProfileBackClickListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
