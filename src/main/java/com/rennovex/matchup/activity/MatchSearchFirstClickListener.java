package com.rennovex.matchup.activity;

import android.view.View;

class MatchSearchFirstClickListener implements View.OnClickListener {
	final MatchSearchActivity activity;
	
    MatchSearchFirstClickListener(MatchSearchActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onClick(View v) {
        // The clicked view's tag must hold the full name as a String.
        String fullName = (String) v.getTag();
        ProfileActivity.launch(activity, fullName);
    }
}
