/*
 * Success callback for the school upload: on result code 0 it saves the list locally and closes
 * the screen, otherwise it shows a toast.
 */
package com.rennovex.matchup.activity;

import com.android.volley.Response;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

class ChangeSchoolResponseListener implements Response.Listener<JSONObject> {

	final ChangeSchoolActivity activity;

	ChangeSchoolResponseListener(ChangeSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		if (ResponseResult.parse(jsonObject.toString()).errorCode == 0) {
			activity.saveSchools();
			// type 0 means the caller gave no type, so the application's active count is left
			// unchanged.
			if (activity.type != 0) {
				((MyApplication) activity.getApplicationContext()).setActiveCount(activity.type);
			}
			// typeId is returned as the result code with no data Intent, so the caller reads the
			// new list from stored preferences.
			activity.setResult(activity.typeId);
			activity.finish();
		} else {
			ToastUtils.show(activity.getApplicationContext(), "上传失败！");
		}
	}
}
