/*
 * On a successful upload it replaces the profile list matching typeId with the sent values, saves
 * the profile, marks the application ready and closes. On any other result code it shows a toast
 * and stays open.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.util.UserPreferences;

import org.json.JSONObject;

import java.util.ArrayList;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * Handles the tag list upload. On success the sent values replace the stored list of this typeId
 * and the screen closes without a result, so the caller reloads the stored profile.
 */
class ChangeStyleResponseListener implements Response.Listener<JSONObject> {

    final ChangeStyleActivity activity;
    /**
     * Profile instance that is changed and saved on success; it is supplied by the activity when
     * the request is created.
     */
    final UserInfoDataEntity userInfo;
    final ArrayList<String> values;

    ChangeStyleResponseListener(ChangeStyleActivity activity, UserInfoDataEntity userInfo, ArrayList<String> values) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.values = values;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        final String result = jsonObject.toString();
        Logger.info("share", "share---------result: " + result);
        if (ResponseResult.parse(result).errorCode == 0) {
            // The list is cleared and refilled in place rather than replaced, so the profile only
            // reflects the change if its getter returns the list it holds.
            ArrayList<String> list = storedList();
            list.clear();
            list.addAll(values);
            // The whole profile is written, so every other field keeps the values it had when this
            // instance was loaded.
            UserPreferences.saveUserInfo(activity.getApplicationContext(), userInfo);

            MyApplication app = (MyApplication) activity.getApplicationContext();
            // Set only on success, after the save.
            app.setReady(true);
            if (activity.type != 0) {
                app.setActiveCount(activity.type);
            }
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), "上传失败！");
        }
    }

    /**
     * Maps typeId to a profile list: 17 keywords, 18 demands, 19 people resources, 20 hobbies, 21
     * focus domain. Any other id, for example 16, falls to associations.
     */
    private ArrayList<String> storedList() {
        switch (activity.typeId) {
            case 18:
                return userInfo.getDemands();
            case 21:
                return userInfo.getFocusDomain();
            case 20:
                return userInfo.getHobbyList();
            case 19:
                return userInfo.getPeopleResources();
            case 17:
                return userInfo.getDomainKeywords();
            default:
                return userInfo.getAssociations();
        }
    }
}
