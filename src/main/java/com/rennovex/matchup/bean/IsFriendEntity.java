/*
 * Pairs BaseEntity with a single IsFriendDataEntity held in data.
 */
package com.rennovex.matchup.bean;

public class IsFriendEntity extends BaseEntity {
    private IsFriendDataEntity data;

    public IsFriendDataEntity getData() {
        return data;
    }

    public void setData(IsFriendDataEntity data) {
        this.data = data;
    }
}
