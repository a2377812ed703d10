/*
 * Empties the contact search input in place, through its Editable, and hides the soft keyboard
 * using the clicked view when the clear control is tapped.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class InviteFriendsByContactsClearListener implements View.OnClickListener {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsClearListener(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.getText().clear();
		KeyboardUtils.hideSoftInput(activity.getApplicationContext(), v);
	}

}
