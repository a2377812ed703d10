package com.rennovex.matchup.adapter;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.FriendRequestListDataEntity;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

import org.json.JSONObject;

class FriendRequestResponseListener implements Response.Listener<JSONObject>{

    final FriendRequestAdapter adapter;
    final FriendRequestListDataEntity entity;

    FriendRequestResponseListener(FriendRequestAdapter adapter, FriendRequestListDataEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.debug("share", "share--------response---: " + response.toString());
        ResponseResult result = ResponseResult.parse(response.toString());
        // Code 0 sets the entry to "2" in place and redraws, so the row shows 已添加 without a
        // reload. Code 502 only shows a repeat-request toast; any other code is silent.
        if (result.errorCode == 0) {
            entity.setReqStatus("2");
            adapter.notifyDataSetChanged();
            ((MyApplication)adapter.context.getApplicationContext()).setReady(true);
            ToastUtils.show(adapter.context, R.string.common_add_success);
        } else if(result.errorCode == 502){
            ToastUtils.show(adapter.context, R.string.apply_friend_repeat);
        }
    }
}
