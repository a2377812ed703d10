// Stand-in for the AMap location SDK's AMapLocation: a Location with the city, place name and address of the fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String city;
    String poiName;
    String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * Always 0 (success) here; AMap reports the fix's real error code.
     */
    public int getErrorCode() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }
}
