/*
 * Opens the profile of the member tapped in the match list, looked up by row position in the
 * fragment's displayedMembers.
 */
package com.rennovex.matchup.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.activity.ProfileActivity;
import com.rennovex.matchup.analysis.MatchResponse;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MatchFragment fragment;

    ListItemClickListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions index displayedMembers directly, which lines up because refreshMembers
        // hands that same list to the adapter.
        MatchResponse.MemberInfoList member = fragment.displayedMembers.get(position);
        ProfileActivity.launch(fragment.getActivity(), member.userInfo.userId);
    }
}
