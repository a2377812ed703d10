/*
 * Removes the tapped school from the list as soon as it is tapped, with no confirmation.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击院校即删除
 */
class ChangeSchoolItemClickListener implements AdapterView.OnItemClickListener {

	final ChangeSchoolActivity activity;

	ChangeSchoolItemClickListener(ChangeSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Removal is by value, so with duplicates the first equal entry goes; both entries show
		// the same text, so the list looks the same either way.
		activity.adapter.remove(activity.schools.get(position));
	}
}
