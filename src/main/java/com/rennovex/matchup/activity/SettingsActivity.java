/*
 * Shows the settings screen with rows for change password, version, about and logout. The
 * change-password row is hidden for login type 0. The version and logout dialogs are built once in
 * onCreate and only shown on click, and the logout dialog's buttons get their own listener
 * classes. logout() is package-visible and final. It queues the server logout request, clears
 * local state through LogoutHelper, opens LoginChooseActivity and finishes this screen.
 */
package com.rennovex.matchup.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.constants.LogoutHelper;
import com.rennovex.matchup.widget.CommonDialog;
import com.rennovex.matchup.widget.CustomTitleBar;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.common.KeyboardUtils;
import com.android.volley.Request;
import mobile.framework.utils.volley.request.ArchiveRequest;

/**
 * 设置界面Activity
 *
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	private CustomTitleBar titleBar;
	private TextView versionView; // 版本号textview
	private TextView changePasswordView; // 修改密码
	private TextView aboutView; // 关于我们
	private TextView logoutView; // 退出登录
	/**
	 * Package-visible, so it can be reached by the listener classes wired to its buttons.
	 */
	Dialog logoutDialog; // 退出登录Dialog
	Dialog versionDialog;

	public static Intent launch(Context context) {
		Intent mIntent = new Intent(context, SettingsActivity.class);
		context.startActivity(mIntent);
		return mIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// The views are bound here, and both dialogs are built later in this same onCreate, before
		// any click can call show() on them.
		initViews();
		// 初始化标题栏
		initTitleBar();
		initLogoutDialog(); // 初始化退出登录选择框
		initVersionDialog(); // 初始化版本码信息
	}

	/**
	 * 初始化自定义标题栏
	 */
	private void initTitleBar(){
		titleBar = (CustomTitleBar)findViewById(R.id.title_bar);
		titleBar.setLeftLayoutVisibility(View.VISIBLE);
		titleBar.setLeftImageResource(R.drawable.common_back);
		titleBar.setLeftLayoutClickListener(new SettingsBackClickListener(this));
	}

	/**
	 * 获取版本码信息
	 */
	private void initVersionDialog() {
		// Wraps its content, is centred, and is cancelled by a touch outside.
		View dialogLayout = getLayoutInflater().inflate(	R.layout.item_setting_code_dailog, null);
		versionDialog= new CommonDialog.Builder(this).setContentView(dialogLayout).setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
				.setStyle(R.style.pop_dialog).createDialog();
		dialogLayout.findViewById(R.id.code_layout).setOnClickListener(new SettingsVersionDismissClickListener(this));
		versionDialog.getWindow().setGravity(Gravity.CENTER);
		versionDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * 初始化退出登录选择框
	 */
	private void initLogoutDialog() {
		View dialogLayout = getLayoutInflater().inflate(R.layout.item_setting_logout_dailog, null);
		// Full width with a fixed height of 160 passed to setSize, anchored at the bottom. A touch
		// outside cancels it.
		logoutDialog = new CommonDialog.Builder(this).setContentView(dialogLayout).setSize(LayoutParams.MATCH_PARENT, 160)
				.setStyle(R.style.pop_dialog).createDialog();
		dialogLayout.findViewById(R.id.settings_out_ok).setOnClickListener(
				new SettingsLogoutClickListener(this));
		dialogLayout.findViewById(R.id.settings_out_dialog_cancel).setOnClickListener(
				new SettingsCancelClickListener(this));
		logoutDialog.getWindow().setGravity(Gravity.BOTTOM);
		logoutDialog.setCanceledOnTouchOutside(true);
	}

	private void initViews() {
		changePasswordView = (TextView) findViewById(R.id.settings_change_psd);
		// With login type 0 the change-password row is gone. It keeps its listener, but a gone
		// view cannot be clicked.
		if (UserInfo.getLoginType(getApplicationContext()) == 0){
			//不显示修改密码
			changePasswordView.setVisibility(View.GONE);
		}
		changePasswordView.setOnClickListener(this);
		versionView = (TextView) findViewById(R.id.settings_version);
		versionView.setOnClickListener(this);
		String currentVersionName = KeyboardUtils.getVersionName(this);
		// The version name read at runtime is formatted into the settings_version string.
		versionView.setText(getResources().getString(R.string.settings_version, currentVersionName));
		aboutView = (TextView) findViewById(R.id.settings_about);
		aboutView.setOnClickListener(this);
		logoutView = (TextView) findViewById(R.id.settings_login_out);
		logoutView.setOnClickListener(this);
	}

  /**
   * 点击事件触发
   */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.settings_change_psd: //修改密码更改
				Intent intent = new Intent(this, ForgetPsdActivity.class);
				intent.putExtra("type", 0);
				startActivity(intent);
				break;
			case R.id.settings_version: //版本号获取
				versionDialog.show();
				break;
			case R.id.settings_login_out: // 退出登录
				logoutDialog.show();
				break;
		}
	}

	/**
	 * 注销-逻辑操作
	 */
	private void requestLogout(){
		// A GET with no body. The reply goes to LogoutResponseListener or LogoutErrorListener.
		String url = ApiConfig.BASE_URL + "v0/user/logout/";
		ArchiveRequest request = new ArchiveRequest(
				this,
				Request.Method.GET,
				url,
				new LogoutResponseListener(this),
				new LogoutErrorListener(this)
		);
		requestQueue.add(request);
	}

	/**
	 * 退出登录-逻辑操作
	 */
	final void logout(){
		// The logout request is only queued, not awaited. Local logout, navigation and finish
		// happen at once, whatever the server answers.
		requestLogout();
		new LogoutHelper(this).logout();
		startActivity(new Intent(this, LoginChooseActivity.class));
		finish();
	}
}
