/*
 * Pairs BaseEntity with a single UserInfoDataEntity held in data.
 */
package com.rennovex.matchup.bean;

public class UserInfoEntity extends BaseEntity {
    private UserInfoDataEntity data;

    public UserInfoDataEntity getData() {
        return data;
    }

    public void setData(UserInfoDataEntity data) {
        this.data = data;
    }
}
