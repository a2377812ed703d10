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
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// The dots follow the leftmost visible page while scrolling, not only once a page settles.
		activity.updateDots(arg0);
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}

}
