/*
 * Moves the map marker to the nearby company address that was tapped, converting its stored text
 * coordinates to doubles first.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

class ChangeCompanyAddressNearbyClickListener implements AdapterView.OnItemClickListener {
	final ChangeCompanyAddressActivity activity;
	
    ChangeCompanyAddressNearbyClickListener(ChangeCompanyAddressActivity activity) {
		this.activity=activity;
	}

	/**
	 * The position is used directly as an index into companyAddresses, so that list must be in the
	 * same order as the rows the list view shows.
	 */
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Coordinates are stored as strings; a value that is not a number makes parseDouble throw
    	// NumberFormatException, and null throws NullPointerException.
    	activity.addMarker(Double.parseDouble(activity.companyAddresses.get(position).getLatitude()),
    			Double.parseDouble(activity.companyAddresses.get(position).getLongitude()));
    }
}
