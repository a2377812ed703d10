/*
 * Read-only visit record. visitDate is the reply's raw text, and the visitor reuses
 * FriendUserEntity, which is null when the reply omits it.
 */
package com.rennovex.matchup.bean;

/**
 * One visit of my profile: when, and who.
 */
public class VisitorDataEntity {
    private String visitDate;
    private FriendUserEntity visitorBasicInfo;

    public String getVisitDate() {
        return visitDate;
    }

    public FriendUserEntity getVisitorBasicInfo() {
        return visitorBasicInfo;
    }
}
