/*
 * Shows a user's profile on the group introduce page from a user info reply. Gson maps the text
 * onto a UserInfoEntity. On error code 0, the avatar, real name, job title and company go into the
 * activity's views. A nonzero code leaves the views unchanged.
 */
package com.rennovex.matchup.activity;

import com.google.gson.Gson;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.UserInfoEntity;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class GroupIntroduceUserInfoListener implements Response.Listener<String> {

    final GroupIntroduceActivity activity;

    GroupIntroduceUserInfoListener(GroupIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.info("share", "share------response: " + result);
        Gson gson = new Gson();
        UserInfoEntity ue = gson.fromJson(result, UserInfoEntity.class);
        // 解析数据
        if (ue.getResult().getErrCode() == 0) {

            // getData() is read without a null check, so a success reply must include data.
            activity.imageLoader.displayImage(ue.getData().getAvatar(), activity.userAvatarView, ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));

            activity.userNameText.setText(ue.getData().getRealname());
            activity.jobTitleText.setText(ue.getData().getJobTitle());
            activity.jobCompanyText.setText(ue.getData().getCompany());
        }
    }
}
