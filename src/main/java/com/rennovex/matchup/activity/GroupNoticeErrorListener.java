/*
 * Logs a failed group notice request under the "share" tag and does nothing else. Neither the
 * empty layout nor the content layout is changed by a failure.
 */
package com.rennovex.matchup.activity;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 
 * @ClassName: GroupNoticeErrorListener
 * @Description: 获取群公告出错监听器
 * 
 */
class GroupNoticeErrorListener implements Response.ErrorListener {

    final GroupNoticeActivity activity;

    GroupNoticeErrorListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("share", "share----------error------》" + error.toString());
    }

}
