/*
 * Waits for the application's current location. Once one exists, it turns it into a
 * company-address candidate in ChangeCompanyAddressActivity, marks it on the map, and checks it in
 * the list below.
 */
package com.rennovex.matchup.activity;

import com.amap.api.location.AMapLocation;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.CompanyAddressEntity;

class LocateRetryRunnable implements Runnable {

    final ChangeCompanyAddressActivity activity;

    LocateRetryRunnable(ChangeCompanyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AMapLocation location = ((MyApplication) activity.getApplication()).getLocation();
        if (location != null) {
            CompanyAddressEntity entity = new CompanyAddressEntity();
            // The POI name becomes the display string and the full address becomes the secondary
            // mark; both coordinates are stored as strings.
            entity.setAddressStr(location.getPoiName());
            entity.setAddressMark(location.getAddress());
            entity.setLatitude(String.valueOf(location.getLatitude()));
            entity.setLongitude(String.valueOf(location.getLongitude()));
            activity.addMarker(location.getLatitude(), location.getLongitude());
            activity.companyAddresses.add(entity);
            // The whole companyAddresses list is added to the adapter, and then position 0 is
            // checked as the default choice.
            activity.belowAdapter.addAll(activity.companyAddresses);
            activity.belowListView.setItemChecked(0, true);
        } else {
            // There is no location yet, so the same runnable is posted again and keeps polling on
            // the handler every 1000 ms until a fix arrives.
            activity.handler.postDelayed(this, 1000);
        }
    }
}
