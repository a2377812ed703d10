// Stand-in for the AMap 3D map SDK's LatLngBounds (the box a camera move fits); the stand-in map has no camera, so it holds nothing.
package com.amap.api.maps.model;

public final class LatLngBounds {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
