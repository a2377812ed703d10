/*
 * A Runnable that ChatHelper.login runs on a new thread; it passes the stored credentials to the
 * SDK login, whose result goes to LoginCallback.
 */
package com.rennovex.matchup.activity.easechat.helper;

import com.easemob.chat.EMChatManager;

class LoginTask implements Runnable{
    final ChatHelper helper;
    final String username;
    final String password;

    LoginTask(ChatHelper helper, String username, String password) {
        this.helper = helper;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().login(username, password, new LoginCallback(this));
    }
}
