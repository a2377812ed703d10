// Stand-in for the EaseMob chat SDK's EMChat (start and SDK switches); logged in = EMChatManager has a current user.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    // 启动时恢复上次保存的登录
    public void init(Context context) {
        EMChatManager.getInstance().init(context);
    }

    public void setDebugMode(boolean debugMode) {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    /**
     * Events flow without it, unlike EaseMob, which waits for it.
     */
    public void setAppInited() {
    }
}
