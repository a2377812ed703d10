// Stand-in for the AMap search SDK's PoiItem (one place found by PoiSearch).
package com.amap.api.services.core;

public class PoiItem {
    private final String cityName;
    private final String adName;
    private final String businessArea;
    private final String title;
    private final LatLonPoint latLonPoint;

    public PoiItem(String cityName, String adName, String businessArea, String title, LatLonPoint latLonPoint) {
        this.cityName = cityName;
        this.adName = adName;
        this.businessArea = businessArea;
        this.title = title;
        this.latLonPoint = latLonPoint;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
