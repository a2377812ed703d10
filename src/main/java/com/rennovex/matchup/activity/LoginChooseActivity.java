package com.rennovex.matchup.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.easechat.helper.ChatHelper;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.analysis.LoginResponse;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.constants.AppConstants;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.wxapi.WechatHelper;

import java.util.Timer;

import mobile.framework.utils.common.PrefsUtils;

/**
 * 登录方式选择：手机号登录、注册、微信登录
 */
public class LoginChooseActivity extends BaseActivity implements View.OnClickListener {

	/** 是否已按过一次返回键 */
	static boolean backPressedOnce = false;

	private LoginChooseWxReceiver wxReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_choose);
		findViewById(R.id.login_choose_phone).setOnClickListener(this);
		findViewById(R.id.login_choose_register).setOnClickListener(this);
		findViewById(R.id.login_choose_wechat).setOnClickListener(this);
		wxReceiver = new LoginChooseWxReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(wxReceiver, new IntentFilter(AppConstants.wxLoginAction));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_choose_phone:
				LoginActivity.launch(this);
				break;
			case R.id.login_choose_register:
				RegisterActivity.launch(this);
				break;
			case R.id.login_choose_wechat:
				WechatHelper wechatHelper = new WechatHelper(getApplicationContext());
				if (!wechatHelper.isWechatInstalled()) {
					ToastUtils.showLong(getApplicationContext(), "请安装微信");
				} else {
					wechatHelper.sendAuthRequest();
				}
				break;
		}
	}

	/**
	 * 微信登录结果
	 */
	void handleLoginResponse(String response) {
		LoginResponse result = LoginResponse.fromJson(response);
		if (result.errorCode == 0) {
			ChatHelper.getInstance().login(result.userId, result.easemobPassword);
			UserInfo.setLoginType(this, 0);
			PrefsUtils.putString(this, "cookie", result.cookie);
			UserInfo.setUserId(this, result.userId);
			UserInfo.setLogin(this, true);
			MainActivity.launch(this);
		} else if (result.errorCode == 202) {
			ToastUtils.show(this, R.string.login_wrong_password);
		}
	}

	/**
	 * 两秒内再按一次返回键才退出
	 */
	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			super.onBackPressed();
			return;
		}
		backPressedOnce = true;
		ToastUtils.show(this, "再按一次退出");
		new Timer().schedule(new LoginChooseResetTask(this), 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver);
	}
}
