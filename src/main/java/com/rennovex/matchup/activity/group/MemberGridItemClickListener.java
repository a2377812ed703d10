/*
 * Opens the profile of the tapped grid member within the owner's group. The tapped position
 * indexes owner.members directly, the same as GroupMapView.onSelect. If setData has not run yet,
 * the list is null.
 */
package com.rennovex.matchup.activity.group;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.activity.ProfileActivity;
import com.rennovex.matchup.analysis.MatchResponse;

class MemberGridItemClickListener implements AdapterView.OnItemClickListener {
    final MemberGridView owner;

    MemberGridItemClickListener(MemberGridView paramMemberGridView) {
        this.owner = paramMemberGridView;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        MatchResponse.MemberInfoList memberInfo = this.owner.members.get(paramInt);
        ProfileActivity.launchForGroup(this.owner.activity, memberInfo.userInfo.userId, this.owner.groupId, true);
    }
}
