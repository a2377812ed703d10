/*
 * Updates the guide screen's dots from the pager scroll position; the selection and state
 * callbacks are left empty.
 */
package com.rennovex.matchup.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While dragging, position is the leftmost visible page.
		activity.updateDots(position);
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}

}
