/*
 * Resets or changes an account password using a phone number, a new password and an SMS
 * verification code. The "type" extra picks the heading: 1 shows the forgot-password title, and
 * any other value, including the default 0, shows the change-password title. The phone field is
 * prefilled from the "phoneNumber" preference. One onClick routes every tap by view id: request a
 * code, toggle password visibility, hide the keyboard, go back, or check the fields and send the
 * change.
 */
package com.rennovex.matchup.activity;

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
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.util.ToastUtils;
import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.PrefsUtils;
import mobile.framework.utils.config.ApiConfig;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPsdActivity extends BaseActivity implements View.OnClickListener {

		private EditText phoneEdit;
		EditText passwordEdit;
		private EditText codeEdit;
		private TextView codeButton;
		private Button startButton;

		private ImageView backButton;

		public static final String EXTRA_TYPE = "type";

		private TextView titleText;
		private LinearLayout rootLayout;
		private ImageView lookButton;
		/**
		 * Tracks whether the password is shown in plain text; the look button toggles it.
		 */
		private boolean passwordVisible = false;
		private int pageType;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_forgetpsd);
			pageType = getIntent().getIntExtra(EXTRA_TYPE, 0);
			initViews();
		}

		private void initViews() {
			titleText = (TextView) findViewById(R.id.forget_title);
			if (pageType == 1) {
				titleText.setText(getResources().getString(R.string.forget_title));
			} else {
				titleText.setText(getResources().getString(
						R.string.forget_change_psd));
			}

			rootLayout = (LinearLayout) findViewById(R.id.forget_layout);
			rootLayout.setOnClickListener(this);

			phoneEdit = (EditText) findViewById(R.id.forget_phonenumber);
			phoneEdit.setText(PrefsUtils.getString(this, "phoneNumber"));

			passwordEdit = (EditText) findViewById(R.id.forget_password);

			codeEdit = (EditText) findViewById(R.id.forget_code);

			codeButton = (TextView) findViewById(R.id.forget_code_btn);
			codeButton.setOnClickListener(this);

			startButton = (Button) findViewById(R.id.forget_start);
			startButton.setOnClickListener(this);

			lookButton = (ImageView) findViewById(R.id.forget_psd_look);
			lookButton.setOnClickListener(this);

			backButton = (ImageView) findViewById(R.id.forget_back);
			backButton.setOnClickListener(this);
		}

		/**
		 * Sends a PUT with the phone number as username, plus the new password and the code; the
		 * result goes to the listeners built from this activity.
		 */
		private void changePassword() {
			String url = ApiConfig.BASE_URL + "v0/user/changepassword/";

			JSONObject param = new JSONObject();
			try {
				param.put("username", phoneEdit.getText().toString());
				param.put("newPassword", passwordEdit.getText().toString());
				param.put("verificationcode", codeEdit.getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JsonObjectRequest request = new JsonObjectRequest(
					Request.Method.PUT, url, param,
					new ChangePasswordResponseListener(this), new ChangePasswordErrorListener(this));
			requestQueue.add(request);
		}

		/**
		 * POSTs the phone field to the register code endpoint; an empty number is sent as is,
		 * since only the start button checks the fields.
		 */
		private void requestVerificationCode() {
			String url = ApiConfig.BASE_URL + "v0/user/register/requestverificationcode/";

			JSONObject param = new JSONObject();
			try {
				param.put("mobile", phoneEdit.getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JsonObjectRequest request = new JsonObjectRequest(
					Request.Method.POST, url, param,
					new VerificationCodeResponseListener(this), new VerificationCodeErrorListener(this));
			requestQueue.add(request);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.forget_layout:
				// A tap on the background layout hides the soft keyboard.
				KeyboardUtils.hideSoftInput(this, rootLayout);
				break;
			case R.id.forget_back:

				finish();
				KeyboardUtils.hideSoftInput(this, v);
				break;
			case R.id.forget_code_btn:
				requestVerificationCode();
				break;

			case R.id.forget_psd_look:
				// Each tap flips the flag, the icon and the input type together. The cursor is
				// then put back at the end of the text so typing continues after the last
				// character.
				if (passwordVisible) {
					passwordVisible = false;
					lookButton.setImageResource(R.drawable.register_psd_look_n);
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					Editable text = passwordEdit.getText();
					Selection.setSelection(text, text.length());
				} else {
					passwordVisible = true;
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					lookButton.setImageResource(R.drawable.register_psd_look_p);
					Editable text = passwordEdit.getText();
					Selection.setSelection(text, text.length());
				}
				break;
			case R.id.forget_start:
				// Checks phone, then password, then code, and shows a toast only for the first
				// empty field; changePassword runs only when all three have text.
				if ("".equals(phoneEdit.getText().toString())) {
					ToastUtils.show(this, R.string.login_no_phonenumber);
				} else if ("".equals(passwordEdit.getText().toString())) {
					ToastUtils.show(this, R.string.login_no_password);
				} else if ("".equals(codeEdit.getText().toString())) {
					ToastUtils.show(this, R.string.login_no_repeat_password);
				} else {
					changePassword();
				}
				break;

			default:
				break;
			}
		}

	}
