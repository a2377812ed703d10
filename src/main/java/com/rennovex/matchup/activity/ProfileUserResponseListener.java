package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.UserInfoEntity;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class ProfileUserResponseListener implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileUserResponseListener(ProfileActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.debug("share", "share---------response: " + result);
        // The whole parsed reply is kept in userInfo even when the error code is non-zero; the
        // viewed user's header and panels are filled only on success.
        activity.userInfo = new Gson().fromJson(result, UserInfoEntity.class);
        if (activity.userInfo.getResult().getErrCode() == 0) {
        	activity.fillDetailInfo(activity.userInfo.getData());
        }
    }
}
