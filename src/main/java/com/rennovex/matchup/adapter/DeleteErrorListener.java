package com.rennovex.matchup.adapter;

import com.rennovex.matchup.util.ToastUtils;

/**
 * A failed remove request only shows a toast. The list and the checked members are left unchanged.
 */
class DeleteErrorListener implements mobile.framework.utils.volley.r.a_2 {
    final DeleteMembersAdapter adapter;

    DeleteErrorListener(DeleteMembersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(mobile.framework.utils.volley.w error) {
        ToastUtils.show(adapter.context, "删除失败！");
    }
}
