/*
 * Hides the soft keyboard of MatchSearchActivity as soon as the user drags over the attached view.
 */
package com.rennovex.matchup.activity;

import android.view.MotionEvent;
import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class MatchSearchTouchListener implements View.OnTouchListener {
	final MatchSearchActivity activity;
	
    MatchSearchTouchListener(MatchSearchActivity activity) {
		this.activity=activity;
	}

	@Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            KeyboardUtils.hideSoftInput(activity, view);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
