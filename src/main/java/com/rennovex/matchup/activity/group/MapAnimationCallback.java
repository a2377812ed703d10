/*
 * Receives the end or cancellation of the camera animation that fitMembers starts. Both callbacks
 * take no action.
 */
package com.rennovex.matchup.activity.group;

import com.amap.api.maps.AMap;

class MapAnimationCallback implements AMap.CancelableCallback {
    final GroupMapView owner;

    MapAnimationCallback(GroupMapView owner) {
        this.owner = owner;
    }

    public void onCancel() {
    }

    public void onFinish() {
    }
}
