package com.rennovex.matchup.adapter;

import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendRequestErrorListener implements Response.ErrorListener{
    final FriendRequestAdapter adapter;

    FriendRequestErrorListener(FriendRequestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are logged and shown; the entry stays pending, so the row still offers 同意.
        Logger.error("share", "share--------error---: " + error.toString());
        ToastUtils.show(adapter.context, "请求服务器失败！");
    }
}
