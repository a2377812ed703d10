/*
 * Adds the trimmed text from the input box to the school list, then clears the box.
 */
package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 添加输入框中的院校
 */
class ChangeSchoolAddClickListener implements View.OnClickListener {

	final ChangeSchoolActivity activity;

	ChangeSchoolAddClickListener(ChangeSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String school = activity.schoolEdit.getText().toString().trim();
		// Blank or whitespace-only input is ignored; a duplicate school is still added again.
		if (!school.isEmpty()) {
			activity.adapter.add(school);
			activity.schoolEdit.setText("");
		}
	}
}
