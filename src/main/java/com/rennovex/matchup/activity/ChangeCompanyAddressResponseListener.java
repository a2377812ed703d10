/*
 * Completes a company-address upload: when the server's parsed error code is 0, the chosen address
 * is written into the stored user info, returned to the caller, and the activity closes. Any other
 * code keeps the activity open and shows a failure toast.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;

import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.CompanyAddressEntity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.util.UserPreferences;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class ChangeCompanyAddressResponseListener implements Response.Listener<JSONObject> {

    final ChangeCompanyAddressActivity activity;
    /**
     * The address chosen for upload; on success it replaces the company address in the saved user
     * info and is handed back to the caller.
     */
    final CompanyAddressEntity entity;

    ChangeCompanyAddressResponseListener(ChangeCompanyAddressActivity activity, CompanyAddressEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        final String result = jsonObject.toString();
        Logger.info("share", "share---------result: " + result);
        ResponseResult res = ResponseResult.parse(result);
        if (res.errorCode == 0) {
            UserInfoDataEntity infoEntity = UserPreferences.loadUserInfo(activity.getApplicationContext());
            infoEntity.setCompanyAddress(entity);
            UserPreferences.saveUserInfo(activity.getApplicationContext(), infoEntity);
            // The caller receives result code 6 with the address's display string under "title".
            activity.setResult(6, new Intent().putExtra("title", entity.getAddressStr()));

            MyApplication app = (MyApplication) activity.getApplicationContext();
            app.setReady(true);
            // A type of 0 leaves the application's active count unchanged; any other type is
            // passed to setActiveCount.
            if (activity.type != 0) {
                app.setActiveCount(activity.type);
            }
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), "上传地址失败！");
        }

    }
}
