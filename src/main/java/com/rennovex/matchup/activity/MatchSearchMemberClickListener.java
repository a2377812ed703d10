/*
 * Opens the profile of a member clicked in MatchSearchActivity. The user id is read from the
 * clicked view's tag and handed to ProfileActivity.launch.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class MatchSearchMemberClickListener implements View.OnClickListener {
	final MatchSearchActivity activity;
	
    MatchSearchMemberClickListener(MatchSearchActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onClick(View v) {
        // The clicked view's tag must hold the member's userId as a String.
        String userId = (String) v.getTag();
        ProfileActivity.launch(activity, userId);
    }
}
