/*
 * Finishes the match helper activity when the attached view is clicked.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class MatchHelperBackListener implements View.OnClickListener {

	final MatchHelperActivity activity;

	MatchHelperBackListener(MatchHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
