/*
 * Fills the group introduce page from a group card reply. The parsed GroupCardEntity is stored in
 * the activity's groupCard field whatever its error code. On code 0 the avatar, name and
 * description are shown. When joinedValue is non-empty, the apply text turns grey with a "joined"
 * label.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.GroupCardEntity;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.Logger;
import mobile.framework.utils.common.StringUtils;
import com.android.volley.Response;

class GroupIntroduceCardResponseListener implements Response.Listener<String> {

    final GroupIntroduceActivity activity;

    GroupIntroduceCardResponseListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.info("share", "share------response: " + result);
        Gson gson = new Gson();
        activity.groupCard = gson.fromJson(result, GroupCardEntity.class);
        // 解析数据
        if (activity.groupCard.getResult().getErrCode() == 0) {
            
            // getData() is called without a null check, so a success reply must carry data.
            activity.imageLoader.displayImage(activity.groupCard.getData().getAvatar(), activity.groupAvatarView, ImageOptionsUtil.getRoundedDisplayOptions(R.drawable.common_group_square_avatar, 20.0F));

            activity.groupNameText.setText(activity.groupCard.getData().getName());
            activity.promptText.setText(activity.groupCard.getData().getDesc());
            // Unlike a successful join, this only recolors and relabels the apply text; it does
            // not disable it.
            if (!StringUtils.isEmpty(activity.joinedValue) && activity.joinedValue != null) {
                activity.applyGroupText.setTextColor(activity.getResources().getColor(R.color.grey_808080));
                activity.applyGroupText.setText(R.string.group_joined);
            }
        }
    }
}
