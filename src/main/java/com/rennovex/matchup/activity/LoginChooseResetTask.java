/*
 * A timer task that clears LoginChooseActivity's static backPressedOnce flag when it fires.
 */
package com.rennovex.matchup.activity;

import java.util.TimerTask;

class LoginChooseResetTask extends TimerTask {

	final LoginChooseActivity activity;

	LoginChooseResetTask(LoginChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LoginChooseActivity.backPressedOnce = false;
	}

}
