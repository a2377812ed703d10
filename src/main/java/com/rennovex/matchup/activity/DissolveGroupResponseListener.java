/*
 * Parses the server reply to a group settings request. On error code 0 it shows a dissolve-success
 * toast, marks the application initialized and ready, and opens the main screen; any other code
 * shows a failure toast.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.BaseEntity;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class DissolveGroupResponseListener implements Response.Listener<String> {

	final GroupSettingsActivity activity;

	DissolveGroupResponseListener(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.removeLoadingDialog();
		Logger.debug("share", "share----------result: " + response);
    	BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
    	if(0 == entity.getResult().getErrCode()){
    		ToastUtils.show(activity.getApplicationContext(), "解散群成功！");
    		// Both flags are set on the application object before MainActivity is started, so they
    		// already hold when it launches.
    		MyApplication app = (MyApplication) activity.getApplication();
    		app.setInitialized(true);
	        app.setReady(true);

    		Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
    		activity.startActivity(intent);
    	}else{
    		ToastUtils.show(activity.getApplicationContext(), "解散群失败！");
    	}
	}

}
