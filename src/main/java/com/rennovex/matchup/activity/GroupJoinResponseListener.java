/*
 * Handles the string reply to a plain join request. On error code 0 it marks the application
 * initialized and ready, turns the apply text into a disabled grey "joined" label, shows a toast,
 * and closes pages through ActivityStack. Nonzero codes are ignored without feedback.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.BaseEntity;
import com.rennovex.matchup.util.ActivityStack;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * 
 * @ClassName: GroupJoinResponseListener
 * @Description: 加入群组的结果监听器
 * 
 */
class GroupJoinResponseListener implements Response.Listener<String> {

    final GroupIntroduceActivity activity;

    GroupJoinResponseListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.info("share", "share------response: " + result);
        Gson gson = new Gson();
        // getResult() must not be null, or the check below throws.
        BaseEntity be = gson.fromJson(result, BaseEntity.class);
        // 解析数据
        if (be.getResult().getErrCode() == 0) {
            MyApplication application = (MyApplication) activity.getApplication();
            application.setInitialized(true);
            application.setReady(true);
            // Disabling the text stops any further taps on it on this page.
            activity.applyGroupText.setText(R.string.group_joined);
            activity.applyGroupText.setTextColor(activity.getResources().getColor(R.color.grey_808080));
            activity.applyGroupText.setEnabled(false);
            ToastUtils.show(activity, R.string.group_joined_success);
            // Finishes any SearchGroupActivity, then this page itself (mActivity).
            ActivityStack.getInstance().finishActivityOfClass(SearchGroupActivity.class);
            ActivityStack.getInstance().finishActivity(activity.mActivity);
        }
    }
}
