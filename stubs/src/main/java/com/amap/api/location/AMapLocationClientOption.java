// Stand-in for the AMap location SDK's AMapLocationClientOption; the stand-in client has one mode, so the option is only accepted.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }
}
