/*
 * Saves the group checkbox state at once and restyles the dialog's tags. Like the friend listener,
 * it forces its box back on if both boxes would otherwise be off.
 */
package com.rennovex.matchup.view;

import android.widget.CompoundButton;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.PrefsUtils;

class GroupCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final FilterDialog filter;

	GroupCheckListener(FilterDialog filter){
		this.filter = filter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if(isChecked){
			PrefsUtils.putBoolean(filter.activity, "filter_Group_check", true);
			filter.updateTags(isChecked);
		}else{
			boolean friendChecked = filter.friendCheck.isChecked();
			if(friendChecked){
				PrefsUtils.putBoolean(filter.activity, "filter_Group_check", false);
				filter.updateTags(isChecked);
			}else{
				ToastUtils.show(filter.activity, R.string.match_filter_dont_choose);
				// This re-enters the listener with true, which stores true and restyles the tags
				// before the outer call finishes.
				filter.groupCheck.setChecked(true);
			}
		}
		// 只更新分组勾选状态，已点选的标签不被保存的设置覆盖
		filter.groupChecked = filter.groupCheck.isChecked();
	}

}
