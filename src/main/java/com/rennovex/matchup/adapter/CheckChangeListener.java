package com.rennovex.matchup.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.rennovex.matchup.analysis.MatchResponse;

/**
 * Records one checkbox click, both on the member and in the adapter's checkedMembers under the row
 * position.
 */
class CheckChangeListener implements View.OnClickListener {
    final DeleteMembersAdapter adapter;
    final MatchResponse.MemberInfoList member;
    final int position;

    CheckChangeListener(DeleteMembersAdapter adapter, MatchResponse.MemberInfoList member, int position) {
        this.adapter = adapter;
        this.member = member;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles before its click listener runs, so this is already the new state.
        boolean isChecked = ((CheckBox) v).isChecked();
        if (isChecked) {
            member.score = "true";
            adapter.checkedMembers.put(position, member);
        } else {
            adapter.checkedMembers.remove(position);
            member.score = "false";
        }
    }
}
