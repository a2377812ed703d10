/*
 * Receives Volley failures of the group apply request and only writes the error to the log under
 * the "share" tag. No message is shown and the apply text is not touched.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 
 * @ClassName: GroupApplyErrorListener
 * @Description: 申请群组返回异常监听器
 * 
 */
class GroupApplyErrorListener implements Response.ErrorListener {

    final GroupIntroduceActivity activity;

    GroupApplyErrorListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("share", "share----VolleyError: " + error.toString());
    }
}
