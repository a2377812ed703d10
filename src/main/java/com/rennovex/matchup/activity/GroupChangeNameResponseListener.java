/*
 * Handles the reply to a group update. On error code 0 it posts a GroupNameEvent carrying the name
 * currently in the name field, shows the success toast, marks the application initialized and
 * closes the page. Any other code shows the failure toast and also closes the page.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.BaseEntity;
import com.rennovex.matchup.bean.Events;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import com.android.volley.Response;

class GroupChangeNameResponseListener implements Response.Listener<JSONObject> {

    final GroupCreateActivity activity;

    GroupChangeNameResponseListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject result) {
        // Any exception from parsing or the UI calls is printed and swallowed, which leaves the
        // page open with no toast.
        try {
            Gson gson = new Gson();
            BaseEntity be = gson.fromJson(result.toString(), BaseEntity.class);
            // 解析数据
            if (be.getResult().getErrCode() == 0) {
                // 发送消息
                EventBus.getDefault().post(new Events.GroupNameEvent(activity.nameEdit.getText().toString()));
                ToastUtils.show(activity.getApplicationContext(), activity.getResources().getString(R.string.group_change_change_success));
                MyApplication application = (MyApplication) activity.getApplication();
                application.setInitialized(true);
                activity.finish();
            } else {
                ToastUtils.show(activity.getApplicationContext(), activity.getResources().getString(R.string.group_change_change_fail));
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
