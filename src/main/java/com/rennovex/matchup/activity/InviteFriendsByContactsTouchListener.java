/*
 * Hides the soft keyboard on any touch of the attached view, whatever the action, and returns
 * false so the view still receives the event.
 */
package com.rennovex.matchup.activity;

import android.view.MotionEvent;
import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class InviteFriendsByContactsTouchListener implements View.OnTouchListener {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsTouchListener(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyboardUtils.hideSoftInput(activity.getApplicationContext(), v);
		return false;
	}

}
