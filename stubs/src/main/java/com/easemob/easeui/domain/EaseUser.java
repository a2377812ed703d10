// Stand-in for EaseUI's EaseUser (a chat user's display data); the nick falls back to the username.
package com.easemob.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick != null ? nick : username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * The avatar is dropped in this stub; EaseUI's EaseUser stores it.
     */
    public void setAvatar(String avatar) {
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
