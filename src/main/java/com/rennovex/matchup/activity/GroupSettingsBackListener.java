/*
 * Closes the group settings activity when the attached view is clicked.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class GroupSettingsBackListener implements View.OnClickListener {

	final GroupSettingsActivity activity;

	GroupSettingsBackListener(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
