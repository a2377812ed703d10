/*
 * Handles a failed join request on the group introduce page by logging the Volley error under
 * "share". The apply text stays as it was, enabled and unchanged.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 
 * @ClassName: GroupJoinErrorListener
 * @Description: 加入群组的结果异常监听器
 * 
 */
class GroupJoinErrorListener implements Response.ErrorListener {

    final GroupIntroduceActivity activity;

    GroupJoinErrorListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("share", "share----VolleyError: " + error.toString());
    }
}
