package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.analysis.MatchResponse;

class GroupSearchItemClickListener implements AdapterView.OnItemClickListener {

	final GroupSearchListActivity activity;

	GroupSearchItemClickListener(GroupSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every entry of matchedMembers must be a MemberInfoList, or this cast throws. The
		// position indexes that list directly, so the list must match the adapter's rows.
		MatchResponse.MemberInfoList data = (MatchResponse.MemberInfoList) activity.matchedMembers.get(position);
        ProfileActivity.launchForGroup(activity, data.userInfo.userId, activity.groupId, true);
	}

}
