package com.rennovex.matchup.adapter;

import com.google.gson.Gson;
import com.rennovex.matchup.bean.BaseEntity;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;

/**
 * Runs once for each successful remove request.
 */
class DeleteSuccessListener implements com.android.volley.Response.Listener<String> {
    final DeleteMembersAdapter adapter;

    DeleteSuccessListener(DeleteMembersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(String result) {
        Logger.log("share", "share---------result: " + result);

        Gson gson = new Gson();
        BaseEntity response = gson.fromJson(result, BaseEntity.class);

        // Only errCode 0 changes the list. Each success removes every selected member, from the rows
        // and from the ticked set, and the notify also refreshes memberCopy.
        if (response.getResult().getErrCode() == 0) {
            adapter.items.removeAll(adapter.selectedMembers);
            adapter.checkedMembers.values().removeAll(adapter.selectedMembers);
            adapter.notifyDataSetChanged();

            ToastUtils.show(adapter.context, "删除成功！");
        }
    }
}
