/*
 * Success callback for the industry upload; it carries the chosen second level so that it can be
 * saved and sent back to the caller.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.rennovex.matchup.analysis.ResponseResult;
import com.rennovex.matchup.base.MyApplication;
import com.rennovex.matchup.util.ToastUtils;

import org.json.JSONObject;

class ChangeSelectDomainResponseListener implements Response.Listener<JSONObject> {

	final ChangeSelectDomainActivity activity;
	final String secDomain;

	ChangeSelectDomainResponseListener(ChangeSelectDomainActivity activity, String secDomain) {
		this.activity = activity;
		this.secDomain = secDomain;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		if (ResponseResult.parse(jsonObject.toString()).errorCode == 0) {
			activity.saveDomain(secDomain);
			// type 0 means no type was passed in, so setActiveCount is skipped.
			if (activity.type != 0) {
				((MyApplication) activity.getApplicationContext()).setActiveCount(activity.type);
			}
			// typeId is the result code, and the "title" extra carries the second-level name so
			// the caller can show it right away.
			activity.setResult(activity.typeId, new Intent().putExtra("title", secDomain));
			activity.finish();
		} else {
			ToastUtils.show(activity.getApplicationContext(), "上传失败！");
		}
	}
}
