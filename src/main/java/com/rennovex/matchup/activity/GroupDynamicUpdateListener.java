package com.rennovex.matchup.activity;

import com.android.volley.Response;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

class GroupDynamicUpdateListener implements Response.Listener<JSONObject> {

    final GroupDynamicActivity activity;

    GroupDynamicUpdateListener(GroupDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if (ResponseResult.parse(jsonObject.toString()).errorCode == 0) {
            activity.loadPosts();
        } else {
            ToastUtils.show(activity.getApplicationContext(), "操作失败！");
        }
    }
}
