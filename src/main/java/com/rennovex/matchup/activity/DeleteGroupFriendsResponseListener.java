package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.MatchResponse;

import java.util.ArrayList;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * Lists the group's members, all but the leader, who cannot remove himself.
 */
class DeleteGroupFriendsResponseListener implements Response.Listener<String> {

    final DeleteGroupFriendsActivity activity;

    DeleteGroupFriendsResponseListener(DeleteGroupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug("share", "share----------result: " + response);
        MatchResponse matchResponse = MatchResponse.parseGroupInfo(response);
        if (0 == matchResponse.errorCode) {
            ArrayList<MatchResponse.MemberInfoList> members = new ArrayList<MatchResponse.MemberInfoList>();
            for (MatchResponse.MemberInfoList member : matchResponse.groupInfo.memberScoreList) {
                if (!member.userInfo.userId.equals(activity.leaderId)) {
                    members.add(member);
                }
            }
            activity.adapter.addAll(members);
        }
    }
}
