/*
 * Pairs BaseEntity with a single UnreadNumberDataEntity held in data.
 */
package com.rennovex.matchup.bean;

public class UnreadNumberEntity extends BaseEntity {
    private UnreadNumberDataEntity data;

    public UnreadNumberDataEntity getData() {
        return data;
    }

    public void setData(UnreadNumberDataEntity data) {
        this.data = data;
    }
}
