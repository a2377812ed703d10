// Stand-in for the AMap 3D map SDK's BitmapDescriptor (a marker icon); the stand-in map draws nothing, so it holds nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
