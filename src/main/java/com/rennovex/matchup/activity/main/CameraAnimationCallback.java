/*
 * Receives the end or cancellation of the camera fit animation started in zoomToFitMarkers; both
 * callbacks do nothing.
 */
package com.rennovex.matchup.activity.main;

import com.amap.api.maps.AMap;

class CameraAnimationCallback implements AMap.CancelableCallback {
    final MatchFragment fragment;

    CameraAnimationCallback(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
