/*
 * Plain Serializable holder for a company address, read and written only through its getters and
 * setters. Being Serializable lets it be written out as part of a serialized UserInfoDataEntity.
 */
package com.rennovex.matchup.bean;

import java.io.Serializable;

/**
 * Company address: the place name, its area text and the coordinates, all as text.
 */
public class CompanyAddressEntity implements Serializable {
    private String addressStr;
    private String addressMark;
    /**
     * Coordinates are stored as strings, so any numeric use must parse them and handle null or
     * malformed text.
     */
    private String latitude;
    private String longitude;

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getAddressMark() {
        return addressMark;
    }

    public void setAddressMark(String addressMark) {
        this.addressMark = addressMark;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
