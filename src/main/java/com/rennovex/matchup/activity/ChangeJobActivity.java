/*
 * Lets the user pick a job title from a fixed list and posts it to the infos endpoint as one entry
 * of a JSON array. The typeId and header title come from the launching Intent. submitJob builds
 * and queues the request. The upload listener gets the same job string so that, on success,
 * saveJob can write it into the stored profile. The cancel, confirm and row-click listeners all
 * share this activity's fields.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.UserPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;

/**
 * 更改职业：从列表中选择，确定后上传
 */
public class ChangeJobActivity extends BaseActivity {
	/**
	 * Field kind sent with the upload; it comes from the "typeid" extra and falls back to 3 when
	 * the caller omits it.
	 */
	int typeId;
	/** 要提交的职业，未选择时为空 */
	String job = "";
	String selectedJob;
	String[] jobs = {"董事长", "总经理", "合伙人", "创始人", "总监", "经理", "主管", "工程师", "设计师",
			"产品经理", "销售", "市场", "运营", "人力资源", "财务", "律师", "医生", "教师", "投资人", "学生", "其他"};
	TextView jobText;

	public static Intent createIntent(Context context, int typeId, String title) {
		Intent intent = new Intent(context, ChangeJobActivity.class);
		intent.putExtra("typeid", typeId);
		intent.putExtra("title", title);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_job);
		// createIntent always sets both extras, so the default of 3 applies only to Intents built
		// some other way.
		typeId = getIntent().getIntExtra("typeid", 3);
		jobText = (TextView) findViewById(R.id.change_job_text);
		// The header shows the caller's title; a missing extra gives null, which TextView shows as
		// empty text.
		jobText.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.change_job_cancel).setOnClickListener(new ChangeJobCancelClickListener(this));
		findViewById(R.id.change_job_confirm).setOnClickListener(new ChangeJobConfirmClickListener(this));
		ListView listView = (ListView) findViewById(R.id.change_job_listview);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, jobs));
		listView.setOnItemClickListener(new ChangeJobItemClickListener(this));
	}

	/**
	 * Sends a one-element array, for example [{"valueStr":"律师","valueInt":0,"typeId":3}]. valueInt
	 * is always 0 for this field.
	 */
	final void submitJob(String job) {
		String url = ApiConfig.BASE_URL + "v0/infos/";
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("valueStr", job);
			jsonObject.put("valueInt", 0);
			jsonObject.put("typeId", typeId);
			jsonArray.put(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The job string is handed to the success listener, so the value saved later is the one
		// sent even if the activity's fields change while the request is in flight.
		requestQueue.add(new JsonArrayPostRequest(this, Request.Method.POST, url, jsonArray.toString(),
				new ChangeJobUploadListener(this, job), new ChangeJobErrorListener(this)));
	}

	/**
	 * Reads the whole stored profile, changes only the job title and writes it back, so every
	 * other stored field is kept.
	 */
	final void saveJob(String job) {
		UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getApplicationContext());
		userInfo.setJobTitle(job);
		UserPreferences.saveUserInfo(getApplicationContext(), userInfo);
	}
}
