package com.rennovex.matchup.activity;

import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 
 * @ClassName: GroupMainErrorListener
 * @Description: 获取群组的详细信息异常监听器
 * 
 */
class GroupMainErrorListener implements Response.ErrorListener {

    final GroupMainActivity activity;

    GroupMainErrorListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logs and shows the failure; both controllers keep what they last showed.
        Logger.error("share", "share---------error: " + error);
        ToastUtils.show(activity.getApplicationContext(), "请求服务器失败！");
    }
}
