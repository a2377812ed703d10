package com.rennovex.matchup.activity;

import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * On success thanks the user and closes the screen; otherwise the text stays for another try.
 */
class FeedBackResponseListener implements Response.Listener<JSONObject> {

    final FeedBackActivity activity;

    FeedBackResponseListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        final String result = jsonObject.toString();
        Logger.info("share", "share---------result: " + result);
        if (ResponseResult.parse(result).errorCode == 0) {
            ToastUtils.show(activity.getApplicationContext(), "提交成功，感谢您的反馈！");
            KeyboardUtils.hideSoftInput(activity, activity.contentEdit);
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), "提交失败！");
        }
    }
}
