/*
 * Parses the viewer's archive reply with Gson and hands the data to ProfileActivity only when
 * errCode is 0. Any other code leaves the page unchanged and shows the user nothing.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.UserInfoEntity;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class ProfileSelfResponseListener implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileSelfResponseListener(ProfileActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.debug("share", "share---------response: " + result);
        // Malformed JSON makes fromJson throw JsonSyntaxException, which nothing here catches.
        UserInfoEntity userInfoEntity = new Gson().fromJson(result, UserInfoEntity.class);
        if (userInfoEntity.getResult().getErrCode() == 0) {
            // My own archive fills my side; the header and the viewed panels only on my own page.
            activity.fillBaseInfo(userInfoEntity.getData());
            if (activity.isSelf) {
            	activity.fillDetailInfo(userInfoEntity.getData());
            }
        }
    }
}
