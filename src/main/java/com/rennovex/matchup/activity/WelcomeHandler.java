/*
 * Carries out the welcome screen's navigation on the handler's thread. Message 0 opens
 * MainActivity for a logged-in user and LoginChooseActivity otherwise, message 1 opens
 * GuideActivity, and other codes do nothing.
 */
package com.rennovex.matchup.activity;

import android.os.Handler;
import android.os.Message;

import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.bean.UserInfo;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: // 主界面
			if (UserInfo.isLogin(activity.getApplicationContext()))
				activity.navigateTo(MainActivity.class);
			else
				activity.navigateTo(LoginChooseActivity.class);
			break;
		case 1: // 引导界面
			activity.navigateTo(GuideActivity.class);
			break;
		}
	}
}
