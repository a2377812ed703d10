/*
 * Runs the member filter with the search box's current text when the keyboard's search action is
 * pressed.
 */
package com.rennovex.matchup.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class GroupSearchEditorActionListener implements TextView.OnEditorActionListener {

	final GroupSearchListActivity activity;

	GroupSearchEditorActionListener(GroupSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		
		// Only the search action is consumed; returning false for other actions leaves them to the
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.filterMembers(activity.searchEdit.getText().toString());
			handled = true;
		}
		
		return handled;
	}

}
