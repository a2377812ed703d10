/*
 * Parses the reply to a quit-group request after closing the loading dialog. Error code 0 shows a
 * success toast, marks the application initialized and ready, and opens MainActivity; any other
 * code shows a failure toast.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.rennovex.matchup.activity.main.MainActivity;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.bean.BaseEntity;
import com.rennovex.matchup.util.ToastUtils;

import com.android.volley.Response;

class QuitGroupResponseListener implements Response.Listener<String> {

	final GroupSettingsActivity activity;

	QuitGroupResponseListener(GroupSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.removeLoadingDialog();
    	BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
    	if(0 == entity.getResult().getErrCode()){
    		ToastUtils.show(activity.getApplicationContext(), "退出群成功！");
    		MyApplication app = (MyApplication) activity.getApplication();
    		// These are the same steps as in the dissolve-group listener, and both flags are set
    		// before MainActivity is started.
    		app.setInitialized(true);
	        app.setReady(true);
    		Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
    		activity.startActivity(intent);
    	}else{
    		ToastUtils.show(activity.getApplicationContext(), "退出群失败！");
    	}
	}

}
