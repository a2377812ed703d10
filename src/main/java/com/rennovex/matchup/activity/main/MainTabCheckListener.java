/*
 * Runs on every tab check. The panel's visibility is set first, then the same event goes to
 * FragmentTabSwitcher, which also receives the group tab's id even though that id is not among its
 * tabIds.
 */
package com.rennovex.matchup.activity.main;

import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.view.MyRadioGroup;

/**
 * 群组Tab显示群组面板，其它Tab隐藏它并切换Fragment
 */
class MainTabCheckListener implements MyRadioGroup.RadioCheckListener {

	final MainActivity activity;

	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		activity.groupLayout.setVisibility(checkedId == R.id.main_tab_group ? View.VISIBLE : View.GONE);
		activity.tabSwitcher.onCheckedChanged(group, checkedId);
	}
}
