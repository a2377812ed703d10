/*
 * First-level tap: highlights that row and refills the second-level list with its entries.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择一级行业
 */
class ChangeSelectDomainParentClickListener implements AdapterView.OnItemClickListener {

	final ChangeSelectDomainActivity activity;

	ChangeSelectDomainParentClickListener(ChangeSelectDomainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showSecDomains(position);
	}
}
