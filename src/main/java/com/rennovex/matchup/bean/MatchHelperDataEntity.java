/*
 * Read-only helper message. Missing int fields read as 0 and missing strings as null.
 */
package com.rennovex.matchup.bean;

/**
 * One helper message. type 1 is a join request (status 0 while unanswered); fr and to name the
 * sender and the group, str1 is the text and str3 the avatar.
 */
public class MatchHelperDataEntity {
    private int seqid;
    private int type;
    /**
     * A missing status reads as 0, the same value as an unanswered request.
     */
    private int status;
    private String fr;
    private String to;
    private String str1;
    private String str3;

    public int getSeqid() {
        return seqid;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getFr() {
        return fr;
    }

    public String getTo() {
        return to;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr3() {
        return str3;
    }
}
