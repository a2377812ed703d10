/*
 * Back button: closes the screen without uploading or saving, so the edits are discarded.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class ChangeSchoolBackClickListener implements View.OnClickListener {

	final ChangeSchoolActivity activity;

	ChangeSchoolBackClickListener(ChangeSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
