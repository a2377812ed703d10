/*
 * Read-only bean with no setters, so its fields are set only by reflection-based deserialization,
 * and each field is null when the reply omits it.
 */
package com.rennovex.matchup.bean;

/**
 * A user as the friend, friend request and visitor replies give it.
 */
public class FriendUserEntity {
    private String userid;
    private String realName;
    private String avatar;
    private String jobTitle;

    public String getUserid() {
        return userid;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJobTitle() {
        return jobTitle;
    }
}
