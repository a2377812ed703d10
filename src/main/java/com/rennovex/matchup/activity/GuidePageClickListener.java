/*
 * Jumps the guide pager to the page whose index is stored as an Integer tag on the clicked view.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class GuidePageClickListener implements View.OnClickListener {

	final GuideActivity activity;

	GuidePageClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
        activity.pager.setCurrentItem(pos);
	}

}
