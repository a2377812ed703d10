/*
 * Holds two unread counts, system messages and friend requests; both start at 0 with the
 * no-argument constructor and can be set together through the other one or one at a time through
 * setters.
 */
package com.rennovex.matchup.bean;

public class UnreadNumberDataEntity {
    private int sysmessages;
    private int friendreqs;

    public UnreadNumberDataEntity() {
    }

    public UnreadNumberDataEntity(int sysmessages, int friendreqs) {
        this.sysmessages = sysmessages;
        this.friendreqs = friendreqs;
    }

    public int getSysmessages() {
        return sysmessages;
    }

    public void setSysmessages(int sysmessages) {
        this.sysmessages = sysmessages;
    }

    public int getFriendreqs() {
        return friendreqs;
    }

    public void setFriendreqs(int friendreqs) {
        this.friendreqs = friendreqs;
    }
}
