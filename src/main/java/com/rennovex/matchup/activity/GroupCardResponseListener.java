/*
 * Handles the string reply to a group card request. The loading dialog is removed before parsing,
 * so it closes whatever the reply holds. Gson then maps the text onto a GroupCardEntity. On error
 * code 0 the card data is stored on the activity, and its avatar, name and description are shown.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.GroupCardEntity;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

/**
 * 
 * @ClassName: GroupCardResponseListener
 * @Description: 获取群名片的相应监听器
 * 
 */
class GroupCardResponseListener implements Response.Listener<String> {

    final GroupCardActivity activity;

    GroupCardResponseListener(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.debug("share", "share---------result: " + result);
        activity.removeLoadingDialog();
        Gson gson = new Gson();
        GroupCardEntity ge = gson.fromJson(result, GroupCardEntity.class);

        // 解析数据
        if (ge.getResult().getErrCode() == 0) {
            activity.groupCard = ge.getData();
            // groupCard is set to the reply's data even when that is null; the edit click
            // listener checks this field before opening the editor.
            if (activity.groupCard != null) {
                activity.imageLoader.displayImage(activity.groupCard.getAvatar(), activity.avatarImage,
                        ImageOptionsUtil.getDisplayOptions(R.drawable.common_group_round_avatar));
                activity.nameText.setText(activity.groupCard.getName());
                // The description gets a two-space prefix, so "hello" is shown as "  hello".
                activity.promptText.setText("  " + activity.groupCard.getDesc());
            }
        }
    }
}
