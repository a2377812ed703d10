/*
 * Pairs BaseEntity with a single GroupCardDataEntity held in data.
 */
package com.rennovex.matchup.bean;

public class GroupCardEntity extends BaseEntity {
    private GroupCardDataEntity data;

    public GroupCardDataEntity getData() {
        return data;
    }

    public void setData(GroupCardDataEntity data) {
        this.data = data;
    }
}
