/*
 * Pairs BaseEntity with a List of MatchHelperDataEntity items held in data.
 */
package com.rennovex.matchup.bean;

import java.util.List;

public class MatchHelperEntity extends BaseEntity {
    private List<MatchHelperDataEntity> data;

    public List<MatchHelperDataEntity> getData() {
        return data;
    }

    public void setData(List<MatchHelperDataEntity> data) {
        this.data = data;
    }
}
