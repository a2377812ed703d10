/*
 * Fills the swipe callbacks of the match helper list with empty bodies, so starting or ending a
 * swipe triggers nothing in the activity.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.widget.swipelistview.SwipeMenuListView;

class MatchHelperSwipeListener implements SwipeMenuListView.OnSwipeListener {
	final MatchHelperActivity activity;
	
    MatchHelperSwipeListener(MatchHelperActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}
}
