// Stand-in for the AMap 3D map SDK's BitmapDescriptor (a marker icon): the drawable id or the View it was made from.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    public final int resourceId;
    public final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
