/*
 * Routes a WeChat login result broadcast: on success its JSON goes to the activity's login
 * handler, otherwise a login-failure toast is shown.
 */
package com.rennovex.matchup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

/**
 * 接收微信登录结果的广播
 */
class LoginChooseWxReceiver extends BroadcastReceiver {

	final LoginChooseActivity activity;

	LoginChooseWxReceiver(LoginChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing "wxState" extra defaults to false and is treated as a failure.
		boolean state = intent.getBooleanExtra("wxState", false);
		if(state){
			String successJsonStr = intent.getStringExtra("wxSuccessJson");
			activity.handleLoginResponse(successJsonStr);
		}else{
			ToastUtils.show(context, activity.getResources().getString(R.string.login_wx_fail));
		}
	}

}
