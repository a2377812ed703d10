package com.rennovex.matchup.activity;

class InviteFriendsByContactsDeniedRunnable implements Runnable {

	final InviteFriendsByContactsActivity activity;

	InviteFriendsByContactsDeniedRunnable(
			InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// When run, it only shows the contacts-permission-denied state.
		activity.showContactsPermissionDenied();
	}
}
