/*
 * One-flag reply bean; isFriend reads false when the reply omits it.
 */
package com.rennovex.matchup.bean;

/**
 * Whether the viewed user is already my friend.
 */
public class IsFriendDataEntity {
    private boolean isFriend;

    public boolean isFriend() {
        return isFriend;
    }
}
