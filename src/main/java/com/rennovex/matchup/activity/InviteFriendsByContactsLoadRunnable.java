/*
 * Runs the activity's loadContacts on whichever thread executes this Runnable.
 */
package com.rennovex.matchup.activity;

class InviteFriendsByContactsLoadRunnable implements Runnable {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsLoadRunnable(InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadContacts();
	}

}
