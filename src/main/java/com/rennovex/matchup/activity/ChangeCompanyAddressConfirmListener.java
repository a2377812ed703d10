package com.rennovex.matchup.activity;

import android.content.Intent;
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
				// The result code is 6 and the address text goes under "title". The result is set
				// before the upload starts.
				activity.setResult(6, new Intent().putExtra("title", addressEntity.getAddressStr()));
				activity.uploadAddress(addressEntity);
			}
		}
	}

}
