/*
 * Save button: starts the upload; the screen closes only when the server replies with success.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class ChangeSchoolSaveClickListener implements View.OnClickListener {

	final ChangeSchoolActivity activity;

	ChangeSchoolSaveClickListener(ChangeSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploadSchools();
	}
}
