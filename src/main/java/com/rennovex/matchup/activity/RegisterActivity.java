/*
 * Runs sign-up by phone number. The code button posts the number to request a verification code.
 * The start button checks that all three fields are filled and posts number, password and code to
 * the register endpoint. login() and handleLoginResponse() are package-visible, so the listener
 * classes in this package can reach them. They post the same number and password to the login
 * endpoint and, on success, sign in to chat, store the credentials and cookie, and open
 * RegisterInputInfoActivity. Every request goes through the inherited requestQueue, and the fields
 * are read when each request is built.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.LoginResponse;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.activity.easechat.helper.ChatHelper;
import com.rennovex.matchup.util.ToastUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.PrefsUtils;
import com.android.volley.Request;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册Activity
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout layout;     // 根布局
	/**
	 * Package-visible. Its text is the username for register and login, and the mobile number for
	 * the code request.
	 */
	EditText phoneNumberEdit; 		 // 输入框
	EditText passwordEdit;            // 输入框
	private EditText codeEdit; //验证码输入框
	private TextView codeButton;// 获取验证码按钮
	private Button startButton;      // 开始按钮
	private ImageView backButton; // 返回箭头
	ImageView passwordToggle;           // 显示密码
	/**
	 * Starts false, so the first tap on the toggle reveals the password.
	 */
	private boolean passwordVisible = false;

	/**
	 * 启动RegisterActivity
	 *
	 */
	public static Intent launch(Context context){
		Intent mIntent = new Intent(context, RegisterActivity.class);
		context.startActivity(mIntent);
		return mIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
	}

	private void initViews() {
		layout = (LinearLayout) findViewById(R.id.register_layout);
		// The root layout is clickable so that tapping empty space hides the keyboard.
		layout.setOnClickListener(this);
		phoneNumberEdit = (EditText) findViewById(R.id.register_phonenumber);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		codeEdit = (EditText)findViewById(R.id.register_code);
		codeButton = (TextView)findViewById(R.id.register_code_btn);
		codeButton.setOnClickListener(this);
		startButton = (Button) findViewById(R.id.register_start);
		startButton.setOnClickListener(this);
		passwordToggle = (ImageView) findViewById(R.id.register_psd_look);
		passwordToggle.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.register_back);
		backButton.setOnClickListener(this);
	}

	/**
	 * 请求注册
	 */
	private void register(){
		// The dialog is shown before the request is queued, and nothing in this method dismisses
		// it.
		showLoadingDialog();
		String url = ApiConfig.BASE_URL + "v0/user/register/";
		JSONObject postData = new JSONObject();
		// If put() throws, the trace is printed and the request is still sent with the fields
		// added before the failure.
		try {
			postData.put("username", phoneNumberEdit.getText().toString());
			postData.put("password", passwordEdit.getText().toString());
			postData.put("verificationcode",codeEdit.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This uses a plain Volley JsonObjectRequest with no context argument, unlike login(),
		// which uses JsonObjectPostRequest and passes this activity.
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.POST,
				url,
				postData,
				new RegisterResponseListener(this),
				new RegisterErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * Replies go to the RegisterLogin listeners. Unlike register(), no loading dialog is shown
	 * here.
	 */
	final void login(){
		String url = ApiConfig.BASE_URL + "v0/user/login/";
		JSONObject postData = new JSONObject();
		try {
			postData.put("username", phoneNumberEdit.getText().toString());
			postData.put("password", passwordEdit.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectPostRequest request = new JsonObjectPostRequest(
				this,
				Request.Method.POST,
				url,
				postData,
				new RegisterLoginResponseListener(this),
				new RegisterLoginErrorListener(this)
		);
		requestQueue.add(request);
	}

	/**
	 * Parses the raw reply string. Code 0 signs in to chat with userId and easemobPassword, sets
	 * login type 1 and stores the number, password, cookie and user id, then opens profile setup.
	 * Code 202 shows a wrong-password toast. Any other code does nothing visible and leaves this
	 * screen as it is.
	 */
	void handleLoginResponse(String response){
		LoginResponse result = LoginResponse.fromJson(response);
		if (result.errorCode == 0){
			ChatHelper.getInstance().login(result.userId, result.easemobPassword);
			UserInfo.setLoginType(this, 1);
			PrefsUtils.putString(this, "phoneNumber", phoneNumberEdit.getText().toString());
			PrefsUtils.putString(this, "password", passwordEdit.getText().toString());
			PrefsUtils.putString(this, "cookie", result.cookie);
			UserInfo.setUserId(this, result.userId);
			RegisterInputInfoActivity.launch(this);
		} else if (result.errorCode == 202) {
			ToastUtils.show(this, R.string.login_wrong_password);
		}
	}

	/**
	 * 请求验证码
	 */
	private void requestVerificationCode(){
		// Only the number is sent, and an empty field is not checked here, unlike the start button
		// path.
		String url = ApiConfig.BASE_URL +"v0/user/register/requestverificationcode/";
		JSONObject postData = new JSONObject();
		try {
			postData.put("mobile",phoneNumberEdit.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.POST,
				url,
				postData,
				new RegisterCodeResponseListener(this),
				new RegisterCodeErrorListener(this));
		requestQueue.add(request);
	}

    /**
     * 点击事件触发
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_layout:
				KeyboardUtils.hideSoftInput(this, layout);
				break;
			case R.id.register_back:
				// 返回上一个Activity
				finish();
				break;
			case R.id.register_code_btn:
				requestVerificationCode();
				break;
			// Each branch flips the flag, the icon and the input type together, then moves the
			// cursor to the end of the text, because changing the input type can reset the
			// selection.
			case R.id.register_psd_look:
				// 切换密码显隐
				if (passwordVisible) {
					// 隐藏
					passwordVisible = false;
					passwordToggle.setImageResource(R.drawable.register_psd_look_n);
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					// 将光标移到编辑框最后有内容时
					Editable pwdText = passwordEdit.getText();
					Selection.setSelection(pwdText, pwdText.length());
				} else {
					//显示
					passwordVisible = true;
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					passwordToggle.setImageResource(R.drawable.register_psd_look_p);
					// 将光标移到编辑框最后有内容时
					Editable pwdText = passwordEdit.getText();
					Selection.setSelection(pwdText, pwdText.length());
				}
				break;
			case R.id.register_start:
				// Fields are checked in order: number, then password, then code. The first empty
				// one gets a toast, and no request is sent. Only an exactly empty string is
				// rejected, so a field of spaces passes.
				if ("".equals(phoneNumberEdit.getText().toString())){
					ToastUtils.show(this, R.string.login_no_phonenumber);
				} else if ("".equals(passwordEdit.getText().toString())){
					ToastUtils.show(this, R.string.login_no_password);
				} else if (("").equals(codeEdit.getText().toString())){
					ToastUtils.show(this, R.string.login_no_repeat_password);
				} else {
					register();
				}
				break;
		}
	}
}
