/*
 * Implements an item click listener for the contacts invite activity whose onItemClick does
 * nothing with the click.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

class InviteFriendsByContactsItemClickListener implements AdapterView.OnItemClickListener {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsItemClickListener(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
