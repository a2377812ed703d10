/*
 * Shows a failure toast through the adapter's context each time a member-removal request fails,
 * once per failed request.
 */
package com.rennovex.matchup.adapter;

import com.rennovex.matchup.util.ToastUtils;

class DeleteErrorListener implements com.android.volley.Response.ErrorListener {
    final DeleteMembersAdapter adapter;

    DeleteErrorListener(DeleteMembersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtils.show(adapter.context, "删除失败！");
    }
}
