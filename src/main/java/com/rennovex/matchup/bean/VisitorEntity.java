/*
 * Pairs BaseEntity with a List of VisitorDataEntity items held in data.
 */
package com.rennovex.matchup.bean;

import java.util.List;

public class VisitorEntity extends BaseEntity {
    private List<VisitorDataEntity> data;

    public List<VisitorDataEntity> getData() {
        return data;
    }

    public void setData(List<VisitorDataEntity> data) {
        this.data = data;
    }
}
