/*
 * Hides the soft keyboard while a finger drags across the attached view.
 */
package com.rennovex.matchup.activity;

import android.view.MotionEvent;
import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class GroupSearchTouchListener implements View.OnTouchListener {

	final GroupSearchListActivity activity;

	GroupSearchTouchListener(GroupSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE){
            KeyboardUtils.hideSoftInput(activity, v);
        }
        // Returning false leaves the event unconsumed, so the view still scrolls and handles its
        // own touches.
        return false;
	}

}
