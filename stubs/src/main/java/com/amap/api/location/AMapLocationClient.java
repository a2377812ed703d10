// Stand-in for the AMap location SDK's AMapLocationClient (the device's position): reports once per start, on the main looper,
// the fix given by the system properties amap.location ("lat,lng"), amap.city, amap.poi and amap.address.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String[] latLng = System.getProperty("amap.location", "39.908823,116.397470").split(",");
            AMapLocation location = new AMapLocation("lbs");
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
            location.city = System.getProperty("amap.city", "北京市");
            location.poiName = System.getProperty("amap.poi", "天安门");
            location.address = System.getProperty("amap.address", "北京市东城区东长安街");
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here, unlike AMap.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        // Reports one fix per call, while AMap by default keeps reporting at the option's interval
        // until stopLocation.
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
