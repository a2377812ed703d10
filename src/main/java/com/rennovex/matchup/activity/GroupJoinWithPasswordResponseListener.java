/*
 * Handles the JSON reply to joining a group with a password. Code 0 sets the application flags,
 * turns the apply text into a disabled "joined" label, shows a toast and closes the search page
 * and this page. Code 8204 only shows the wrong-password toast. Any other code gives no feedback
 * and leaves the apply text enabled for another try.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.BaseEntity;
import com.rennovex.matchup.util.ActivityStack;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * 
 * @ClassName: GroupJoinWithPasswordResponseListener
 * @Description: 通过口令加入群组响应监听器
 * 
 */
class GroupJoinWithPasswordResponseListener implements Response.Listener<JSONObject> {

    final GroupIntroduceActivity activity;

    GroupJoinWithPasswordResponseListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.info("share", "share------response: " + response);
        Gson gson = new Gson();
        // The JSONObject is written back to a string so Gson can map it onto BaseEntity.
        BaseEntity be = gson.fromJson(response.toString(), BaseEntity.class);
        // 解析数据
        if (be.getResult().getErrCode() == 0) {
            // This matches the success path of a plain join.
            MyApplication application = (MyApplication) activity.getApplication();
            // Both initialized and ready are set, as the create path does, while the apply path
            // sets only initialized.
            application.setInitialized(true);
            application.setReady(true);
            activity.applyGroupText.setText(R.string.group_joined);
            activity.applyGroupText.setTextColor(activity.getResources().getColor(R.color.grey_808080));
            activity.applyGroupText.setEnabled(false);
            ToastUtils.show(activity, R.string.group_joined_success);
            // Finishes the search page and then this page itself (mActivity).
            ActivityStack.getInstance().finishActivityOfClass(SearchGroupActivity.class);
            ActivityStack.getInstance().finishActivity(activity.mActivity);
        } else if(be.getResult().getErrCode() == 8204){
            //口令错误
            ToastUtils.show(activity, R.string.group_join_psd_wrong);
        }
    }
}
