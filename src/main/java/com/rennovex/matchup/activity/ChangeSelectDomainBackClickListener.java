/*
 * Back button: closes the picker without uploading, so the stored industry is left unchanged.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class ChangeSelectDomainBackClickListener implements View.OnClickListener {

	final ChangeSelectDomainActivity activity;

	ChangeSelectDomainBackClickListener(ChangeSelectDomainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
