/*
 * Read-only reply bean except for reqStatus, whose setter lets a row's status be changed locally
 * without a new reply.
 */
package com.rennovex.matchup.bean;

/**
 * One friend request. isReceiver "1" means the request was sent to me; reqStatus "1" is pending
 * and "2" added.
 */
public class FriendRequestListDataEntity {
    /**
     * The other user in the request, reusing the FriendUserEntity shape.
     */
    private FriendUserEntity user;
    private String reqMsg;
    private String isReceiver;
    private String reqStatus;

    public FriendUserEntity getUser() {
        return user;
    }

    public String getReqMsg() {
        return reqMsg;
    }

    public String getIsReceiver() {
        return isReceiver;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(String reqStatus) {
        this.reqStatus = reqStatus;
    }
}
