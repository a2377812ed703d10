/*
 * Lazily created singleton that holds two in-memory EaseUser objects, the current user and one
 * other user. ChatHelper.getUserInfo returns these objects. They are not persisted and stay null
 * until set. The nick, avatar, job title and domain accessors forward to PreferenceStore, so they
 * throw until ChatHelper.init has initialised it.
 */
package com.rennovex.matchup.activity.easechat.helper;

import com.easemob.easeui.domain.EaseUser;

public class UserCache {
    private volatile static UserCache instance = null;
    /**
     * Holds only one peer, so setting a new one replaces the user that every non-current username
     * resolves to.
     */
    private EaseUser otherUser;//正在聊天的 or 最近联系人 的 对方user 的 头像 和 name
    private EaseUser currentUser;//当前用户

    private UserCache() {
    }

    public static UserCache getInstance() {
        if (instance == null) {
            synchronized (UserCache.class) {
                if (instance == null) {
                    instance = new UserCache();
                }
            }
        }
        return instance;
    }

    // 对方user
    public void setOtherUser(EaseUser otherUser) {
        this.otherUser = otherUser;
    }

    public EaseUser getOtherUser() {
        return otherUser;
    }

    // 当前user
    public void setCurrentUser(EaseUser currentUser) {
        this.currentUser = currentUser;
    }
    public EaseUser getCurrentUser() {
        return currentUser;
    }

    // 属性设置 和 获取 存储包内部 安全点
    public void setNick(String nick) {
        // Writes to the current user's stored profile, not to either cached EaseUser.
        PreferenceStore.getInstance().setNick(nick);
    }

    public void setAvatar(String avatar) {
        PreferenceStore.getInstance().setAvatar(avatar);
    }

    public void setJobTitle(String jobTitle) {
        PreferenceStore.getInstance().setJobTitle(jobTitle);
    }

    public void setDomain(String domain) {
        PreferenceStore.getInstance().setDomain(domain);
    }

    public String getNick() {
        return PreferenceStore.getInstance().getNick();
    }

    public String getAvatar() {
        return PreferenceStore.getInstance().getAvatar();
    }

    public String getJobTitle() {
        return PreferenceStore.getInstance().getJobTitle();
    }

    public String getDomain() {
        return PreferenceStore.getInstance().getDomain();
    }
}
