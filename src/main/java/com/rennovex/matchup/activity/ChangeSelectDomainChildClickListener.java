/*
 * Second-level tap: passes the tapped entry's text to submitDomain, which pairs it with the first
 * level that is currently selected.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择二级行业并上传
 */
class ChangeSelectDomainChildClickListener implements AdapterView.OnItemClickListener {

	final ChangeSelectDomainActivity activity;

	ChangeSelectDomainChildClickListener(ChangeSelectDomainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// childAdapter holds only the entries of the selected first level, so the position maps
		// straight to the shown text.
		activity.submitDomain(activity.childAdapter.getItem(position));
	}
}
