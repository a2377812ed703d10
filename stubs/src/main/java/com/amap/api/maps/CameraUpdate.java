// Stand-in for the AMap 3D map SDK's CameraUpdate: the target and zoom (NaN = unchanged) a camera move goes to.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
