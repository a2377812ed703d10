/*
 * EaseUI profile provider installed by ChatHelper; every lookup follows getUserInfo's
 * current-or-other rule instead of a search by username.
 */
package com.rennovex.matchup.activity.easechat.helper;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

class UserProfileAdapter implements EaseUI.EaseUserProfileProvider{
    final ChatHelper helper;
    UserProfileAdapter(ChatHelper helper) {
        this.helper = helper;
    }

    @Override
    public EaseUser getUser(String username) {
        return helper.getUserInfo(username);
    }

}
