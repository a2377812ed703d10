package com.rennovex.matchup.activity;

class InviteFriendsByContactsRefreshRunnable implements Runnable {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsRefreshRunnable(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// When run, it only shows the contacts-permission-denied state.
		activity.showContactsPermissionDenied();
	}
}
