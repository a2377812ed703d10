/*
 * Edits the list of schools and uploads it as one array value. The starting list comes either from
 * the "school" extra or, when that is absent, from a copy of the stored profile's schools. The
 * ArrayAdapter is built on the schools list itself, so adds and removes made through the adapter
 * change the same list that uploadSchools sends. Save calls uploadSchools; on success the response
 * listener calls saveSchools, sets the result and finishes. Back finishes with nothing uploaded or
 * saved.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.widget.CustomTitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;

/**
 * 更改毕业院校：添加、点击删除，保存后上传。结果不带Intent，调用方从UserPreferences读取。
 */
public class ChangeSchoolActivity extends BaseActivity {
	protected CustomTitleBar titleBar;
	int typeId;
	/**
	 * Nonzero only when the caller passes it; on success the response listener forwards it to
	 * MyApplication.setActiveCount, and 0 skips that.
	 */
	int type;
	ArrayList<String> schools;
	ArrayAdapter<String> adapter;
	EditText schoolEdit;

	/**
	 * Entry with an explicit starting list; type then stays 0.
	 */
	public static Intent createIntent(Context context, int typeId, ArrayList<String> schools) {
		Intent intent = new Intent(context, ChangeSchoolActivity.class);
		intent.putExtra("typeid", typeId);
		intent.putStringArrayListExtra("school", schools);
		return intent;
	}

	/**
	 * Entry without a list, so onCreate loads the schools from the stored profile.
	 */
	public static Intent createIntent(Context context, int typeId, int type) {
		Intent intent = new Intent(context, ChangeSchoolActivity.class);
		intent.putExtra("typeid", typeId);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_school);
		// Defaults to 15 when the Intent carries no "typeid".
		typeId = getIntent().getIntExtra("typeid", 15);
		type = getIntent().getIntExtra("type", 0);
		schools = getIntent().getStringArrayListExtra("school");
		if (schools == null) {
			// Copied so that adds and removes touch only this screen's list until saveSchools
			// writes it back.
			schools = new ArrayList<String>(UserPreferences.loadUserInfo(this).getSchool());
		}

		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("毕业院校");
		titleBar.setLeftLayoutVisibility(View.VISIBLE);
		titleBar.setLeftImageResource(R.drawable.common_back);
		titleBar.setLeftLayoutClickListener(new ChangeSchoolBackClickListener(this));
		titleBar.setRightLayoutVisibility(View.VISIBLE);
		titleBar.setRightTextViewVisibility(View.VISIBLE);
		titleBar.setRightTextViewText("保存");
		titleBar.setRightLayoutClickListener(new ChangeSchoolSaveClickListener(this));

		schoolEdit = (EditText) findViewById(R.id.change_school_edit);
		findViewById(R.id.change_school_add).setOnClickListener(new ChangeSchoolAddClickListener(this));
		ListView listView = (ListView) findViewById(R.id.change_school_listview);
		// ArrayAdapter keeps this list as its data, so adapter.add and adapter.remove update
		// schools as well.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, schools);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChangeSchoolItemClickListener(this));
	}

	/**
	 * Sends the whole current list in valueStrArray, with valueStr empty and valueInt 0; an empty
	 * list is sent as [].
	 */
	final void uploadSchools() {
		String url = ApiConfig.BASE_URL + "v0/infos/";
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("valueStr", "");
			// The array is built when Save is pressed, so it holds exactly what the list shows at
			// that moment.
			jsonObject.put("valueStrArray", new JSONArray(schools));
			jsonObject.put("valueInt", 0);
			jsonObject.put("typeId", typeId);
			jsonArray.put(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestQueue.add(new JsonArrayPostRequest(this, Request.Method.POST, url, jsonArray.toString(),
				new ChangeSchoolResponseListener(this), new ChangeSchoolErrorListener(this)));
	}

	/**
	 * Read-modify-write of the stored profile, replacing only the school list with this screen's
	 * list.
	 */
	final void saveSchools() {
		UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getApplicationContext());
		userInfo.setSchool(schools);
		UserPreferences.saveUserInfo(getApplicationContext(), userInfo);
	}
}
