package com.rennovex.matchup.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

/**
 * A network failure closes the loading dialog and shows the registration failure toast.
 */
class RegisterErrorListener implements Response.ErrorListener {
	final RegisterActivity activity;
	
	RegisterErrorListener(RegisterActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		Log.e("share", "share----VolleyError: " + e.toString());
		activity.removeLoadingDialog();
		ToastUtils.show(activity, R.string.register_fail);
	}
}
