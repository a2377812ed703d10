/*
 * Pairs BaseEntity with a single HaveAddressDataEntity held in data.
 */
package com.rennovex.matchup.bean;

public class HaveAddressEntity extends BaseEntity {
    private HaveAddressDataEntity data;

    public HaveAddressDataEntity getData() {
        return data;
    }

    public void setData(HaveAddressDataEntity data) {
        this.data = data;
    }
}
