// Stand-in for the AMap 3D map SDK's CameraUpdate (a camera move); the stand-in map has no camera, so it holds nothing.
package com.amap.api.maps;

public final class CameraUpdate {
}
