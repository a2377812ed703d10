/*
 * On a tap in the contacts invite list, shows the share dialog and stores the tapped position in
 * selectedPosition before any dialog button can be pressed.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

class InviteFriendsByContactsItemSelectListener implements
		AdapterView.OnItemClickListener {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsItemSelectListener(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.shareDialog.show();
		activity.selectedPosition = position;
	}

}
