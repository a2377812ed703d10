/*
 * Pairs BaseEntity with a list of FriendRequestListDataEntity items held in data, which is null
 * until it is set.
 */
package com.rennovex.matchup.bean;

import java.util.ArrayList;

public class FriendRequestListEntity extends BaseEntity {
    private ArrayList<FriendRequestListDataEntity> data;

    public ArrayList<FriendRequestListDataEntity> getData() {
        return data;
    }

    public void setData(ArrayList<FriendRequestListDataEntity> data) {
        this.data = data;
    }
}
