/*
 * Receives the outcome of the SDK login that LoginTask starts. On success it loads local groups
 * and conversations into the SDK before logging, and on failure it logs the error code and
 * message. Progress reports are ignored.
 */
package com.rennovex.matchup.activity.easechat.helper;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import mobile.framework.utils.common.Logger;

/**
 * 登录e聊回调
 */
class LoginCallback implements EMCallBack {
    final LoginTask task;
    LoginCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        // ** manually load all local groups and conversation
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();

        //登录聊天服务器成功
        Logger.error("share", "share---登陆聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {
        //登陆聊天服务器失败
        Logger.error("share", "share---登陆聊天服务器失败！--code:" + code + "---message: " + message);
    }
}
