/*
 * Opens the profile of a tapped member from the group search results, passing that member's user
 * id, the activity's group id and the flag true to ProfileActivity.launchForGroup.
 */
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
		// The position indexes matchedMembers directly, so the list must match the adapter's rows.
		MatchResponse.MemberInfoList member = activity.matchedMembers.get(position);
        ProfileActivity.launchForGroup(activity, member.userInfo.userId, activity.groupId, true);
	}

}
