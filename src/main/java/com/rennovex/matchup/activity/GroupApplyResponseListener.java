/*
 * Handles the JSON reply to a group apply request. It logs the reply and maps it with Gson onto a
 * BaseEntity. On error code 0 it marks the application initialized, turns the activity's apply
 * text into a disabled grey "applied" label and shows a success toast. Any other code leaves the
 * page as it was.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.BaseEntity;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * 
 * @ClassName: GroupApplyResponseListener
 * @Description: 申请群组返回结果监听器
 * 
 */
class GroupApplyResponseListener implements Response.Listener<JSONObject> {

    final GroupIntroduceActivity activity;

    GroupApplyResponseListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {
        Logger.info("share", "share------response: " + result);
        Gson gson = new Gson();
        // The JSONObject is written back to text so Gson can map it, and getResult() must not be
        // null for the check below.
        BaseEntity be = gson.fromJson(result.toString(), BaseEntity.class);
        // 解析数据
        if (be.getResult().getErrCode() == 0) {
            MyApplication application = (MyApplication) activity.getApplication();
            application.setInitialized(true);
            
            activity.applyGroupText.setText(R.string.group_applied);
            activity.applyGroupText.setTextColor(activity.getResources().getColor(R.color.grey_808080));
            activity.applyGroupText.setEnabled(false);
            ToastUtils.show(activity, R.string.group_applied_success);
        }
    }
}
