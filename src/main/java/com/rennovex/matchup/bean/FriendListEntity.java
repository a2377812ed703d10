/*
 * Pairs BaseEntity with a list of FriendListDataEntity items held in data, which is null until it
 * is set.
 */
package com.rennovex.matchup.bean;

import java.util.ArrayList;

public class FriendListEntity extends BaseEntity {
    private ArrayList<FriendListDataEntity> data;

    public ArrayList<FriendListDataEntity> getData() {
        return data;
    }

    public void setData(ArrayList<FriendListDataEntity> data) {
        this.data = data;
    }
}
