/*
 * Switches the pager to the page index fixed at construction when its tab is clicked.
 */
package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 个人信息-切换页面
 */
class ChangeMyInfoTabClickListener implements View.OnClickListener {

	final ChangeMyInfoActivity activity;
	final int index;

	ChangeMyInfoTabClickListener(ChangeMyInfoActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The index must be 0–2 to match the three pages that ChangeMyInfoActivity adds.
		activity.pager.setCurrentItem(index);
	}
}
