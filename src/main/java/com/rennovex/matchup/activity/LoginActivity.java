package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.easechat.helper.ChatHelper;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.analysis.LoginResponse;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;

/**
 * 手机号登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	EditText phoneNumberEdit;
	EditText passwordEdit;

	public static Intent launch(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		phoneNumberEdit = (EditText) findViewById(R.id.login_phonenumber);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if ("".equals(phoneNumberEdit.getText().toString())) {
			ToastUtils.show(this, R.string.login_no_phonenumber);
		} else if ("".equals(passwordEdit.getText().toString())) {
			ToastUtils.show(this, R.string.login_no_password);
		} else {
			login();
		}
	}

	private void login() {
		showLoadingDialog();
		String url = ApiConfig.BASE_URL + "v0/user/login/";
		JSONObject postData = new JSONObject();
		try {
			postData.put("username", phoneNumberEdit.getText().toString());
			postData.put("password", passwordEdit.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestQueue.add(new JsonObjectPostRequest(this, Request.Method.POST, url, postData,
				new LoginResponseListener(this), new LoginErrorListener(this)));
	}

	void handleLoginResponse(String response) {
		LoginResponse result = LoginResponse.fromJson(response);
		if (result.errorCode == 0) {
			ChatHelper.getInstance().login(result.userId, result.easemobPassword);
			UserInfo.setLoginType(this, 1);
			PrefsUtils.putString(this, "phoneNumber", phoneNumberEdit.getText().toString());
			PrefsUtils.putString(this, "password", passwordEdit.getText().toString());
			PrefsUtils.putString(this, "cookie", result.cookie);
			UserInfo.setUserId(this, result.userId);
			UserInfo.setLogin(this, true);
			MainActivity.launch(this);
		} else if (result.errorCode == 202) {
			ToastUtils.show(this, R.string.login_wrong_password);
		}
	}
}
