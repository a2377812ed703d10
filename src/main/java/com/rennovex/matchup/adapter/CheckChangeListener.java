package com.rennovex.matchup.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.rennovex.matchup.analysis.MatchResponse;

/**
 * Records one checkbox click, both on the member and in the adapter's checkedMembers under the
 * member's user id.
 */
class CheckChangeListener implements View.OnClickListener {
    final DeleteMembersAdapter adapter;
    final MatchResponse.MemberInfoList member;

    CheckChangeListener(DeleteMembersAdapter adapter, MatchResponse.MemberInfoList member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles before its click listener runs, so this is already the new state.
        boolean isChecked = ((CheckBox) v).isChecked();
        if (isChecked) {
            member.score = "true";
            adapter.checkedMembers.put(member.userInfo.userId, member);
        } else {
            adapter.checkedMembers.remove(member.userInfo.userId);
            member.score = "false";
        }
    }
}
