/*
 * Pairs BaseEntity with a single MatchScoreDataEntity held in data.
 */
package com.rennovex.matchup.bean;

public class MatchScoreEntity extends BaseEntity {
    private MatchScoreDataEntity data;

    public MatchScoreDataEntity getData() {
        return data;
    }

    public void setData(MatchScoreDataEntity data) {
        this.data = data;
    }
}
