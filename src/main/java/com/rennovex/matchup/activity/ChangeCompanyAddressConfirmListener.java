package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.bean.CompanyAddressEntity;

class ChangeCompanyAddressConfirmListener implements View.OnClickListener {

	final ChangeCompanyAddressActivity activity;

	ChangeCompanyAddressConfirmListener(ChangeCompanyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// -1 means no row is checked, and the click then does nothing.
		int selectedIndex = activity.belowListView.getCheckedItemPosition();
		if(-1 != selectedIndex){
			CompanyAddressEntity addressEntity = activity.companyAddresses.get(selectedIndex);
			if(null != addressEntity){
				// The result (code 6, the address under "title") is set once the server accepts it.
				activity.uploadAddress(addressEntity);
			}
		}
	}

}
