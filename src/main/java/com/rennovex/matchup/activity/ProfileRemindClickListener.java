/*
 * Shows a fixed toast text when the remind control is clicked; it sends no request and changes no
 * state.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.util.ToastUtils;

class ProfileRemindClickListener implements View.OnClickListener {
	final ProfileActivity activity;
	
	ProfileRemindClickListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.show(activity.getApplicationContext(), "已提醒");
	}
}
