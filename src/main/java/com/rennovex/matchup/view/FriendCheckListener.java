/*
 * Saves the friend checkbox state at once and refuses to let both checkboxes end up unchecked.
 */
package com.rennovex.matchup.view;

import android.widget.CompoundButton;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.PrefsUtils;

class FriendCheckListener implements CompoundButton.OnCheckedChangeListener{

	
	final FilterDialog filter;

	FriendCheckListener(FilterDialog filter){
		this.filter = filter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			PrefsUtils.putBoolean(filter.activity, "filter_Friend_check", true);
		}else{			
			boolean groupChecked = filter.groupCheck.isChecked();
			if(groupChecked){
				PrefsUtils.putBoolean(filter.activity, "filter_Friend_check", false);
			}else{
				ToastUtils.show(filter.activity, R.string.match_filter_dont_choose);
				// Rechecking runs this listener again with true, which stores true; the toast
				// explains why the uncheck was refused.
				filter.friendCheck.setChecked(true);
			}
		}
	}

	
	
}
