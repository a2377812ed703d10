/*
 * Filters the contact list as the search text changes and shows the clear button only while the
 * text is not empty.
 */
package com.rennovex.matchup.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InviteFriendsByContactsSearchWatcher implements TextWatcher {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsSearchWatcher(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.contactFilter.filter(s);
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
		// text is typed or removed.
		if (s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
