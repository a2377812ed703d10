/*
 * Reads the clicked group and passes its id, leaderId, name and avatar to
 * GroupMainActivity.createIntent, then starts that Intent from MainActivity.
 */
package com.rennovex.matchup.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.activity.GroupMainActivity;
import com.rennovex.matchup.analysis.GroupResponse;

/**
 * 点击群组打开群主页
 */
class MainGroupItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	MainGroupItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the ListView's adapter rather than indexing a list
		// directly. The adapter's item must be a GroupInfo, or the cast throws.
		GroupResponse.GroupInfo group = (GroupResponse.GroupInfo) parent.getItemAtPosition(position);
		activity.startActivity(GroupMainActivity.createIntent(activity, group.id, group.leaderId, group.name, group.avatar));
	}
}
