/*
 * Acts on the registration reply: error code 0 returns the entered phone number and password to
 * the caller, closes the screen and logs in; codes 101, 102 and any other close the loading dialog
 * and show their own failure toast.
 */
package com.rennovex.matchup.activity;

import android.app.Activity;
import android.content.Intent;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.util.ToastUtils;
import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener<JSONObject> {
	final RegisterActivity activity;
	
	RegisterResponseListener(RegisterActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResponse(JSONObject t) {
		String result = t.toString();
		Logger.debug("share", "share---------result: " + result);
		ResponseResult res = ResponseResult.parse(result);
		if (res.errorCode == 0) {
			Intent intent = new Intent();
			// The result intent carries the password under PSD_RESULT and the phone number under
			// USER_RESULT for the activity that started registration.
			intent.putExtra("PSD_RESULT", activity.passwordEdit.getText().toString());
			intent.putExtra("USER_RESULT", activity.phoneNumberEdit.getText().toString());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			// Hiding the keyboard and logging in run after finish, which only marks the activity
			// to close, so its views are still usable here.
			KeyboardUtils.hideSoftInput(activity, activity.passwordToggle);
			activity.login();
		} else if (res.errorCode == 101) {
			// Only the failure paths remove the loading dialog in this listener; the success path
			// does not.
			activity.removeLoadingDialog();
			ToastUtils.show(activity, R.string.register_duplicate);
		} else if(res.errorCode == 102) {
			activity.removeLoadingDialog();
			ToastUtils.show(activity, R.string.register_ver_fail);
		} else {
			activity.removeLoadingDialog();
			ToastUtils.show(activity, R.string.register_fail);
		}
	}
}
