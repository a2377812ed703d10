package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.MatchResponse;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * 
 * @ClassName: GroupMainResponseListener
 * @Description: 获取群组的详细信息
 * 
 */
class GroupMainResponseListener implements Response.Listener<String> {

    final GroupMainActivity activity;

    GroupMainResponseListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.debug("share", "share----------result: " + result);
        // The parsed reply is kept on the activity, so the notice and member views come from one
        // reply.
        activity.matchResponse = MatchResponse.parseGroupInfo(result);
        if (activity.matchResponse.errorCode == 0) {
            // 输入群通知信息
            activity.noticeController.setNotice(activity.matchResponse.groupInfo.notice, activity.matchResponse.groupInfo.noticePublishDate,
                    activity.matchResponse.groupInfo.leaderId, activity.matchResponse.groupInfo.id);
            activity.mapController.setMembers(activity.matchResponse.groupInfo.memberScoreList, activity.matchResponse.groupInfo.id);
            // The member grid takes the new reply now if it is showing, else on the next switch.
            activity.needsMatchLoad = true;
            if (activity.currentTab == 1) activity.selectTab(1);
        }
    }

}
