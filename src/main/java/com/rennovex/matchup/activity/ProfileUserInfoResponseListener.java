package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.UserInfoEntity;
import mobile.framework.utils.common.Logger;
import mobile.framework.utils.volley.Response;

class ProfileUserInfoResponseListener implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileUserInfoResponseListener(ProfileActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.debug("share", "share---------response: " + result);
        UserInfoEntity userInfoEntity = new Gson().fromJson(result, UserInfoEntity.class);
        if (userInfoEntity.getResult().getErrCode() == 0) {
            // On a zero error code the detail fields are always filled, the base fields only when
            // refreshBaseInfo is true; other codes change nothing.
            activity.fillDetailInfo(userInfoEntity.getData());
            if (activity.refreshBaseInfo) {
            	activity.fillBaseInfo(userInfoEntity.getData());
            }
        }
    }
}
