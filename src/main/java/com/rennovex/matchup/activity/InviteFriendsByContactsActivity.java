package com.rennovex.matchup.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.util.ToastUtils;
import com.rennovex.matchup.widget.CustomTitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;

/**
 * 从通讯录邀请好友
 */
public class InviteFriendsByContactsActivity extends BaseActivity {
	protected CustomTitleBar titleBar;
	EditText searchInput;
	View clearButton;
	/** 按姓名或号码过滤通讯录 */
	Filter contactFilter;
	Dialog shareDialog;
	int selectedPosition;
	SimpleAdapter adapter;
	private List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();

	public static Intent launch(Context context) {
		Intent intent = new Intent(context, InviteFriendsByContactsActivity.class);
		context.startActivity(intent);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends_by_contacts);
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftLayoutVisibility(View.VISIBLE);
		titleBar.setLeftImageResource(R.drawable.common_back);
		titleBar.setLeftLayoutClickListener(new InviteFriendsByContactsBackListener(this));

		searchInput = (EditText) findViewById(R.id.query);
		searchInput.addTextChangedListener(new InviteFriendsByContactsSearchWatcher(this));
		clearButton = findViewById(R.id.search_clear);
		clearButton.setOnClickListener(new InviteFriendsByContactsClearListener(this));

		ListView listView = (ListView) findViewById(R.id.invite_contacts_listview);
		adapter = new SimpleAdapter(this, contacts, android.R.layout.simple_list_item_2,
				new String[]{"name", "mobile"}, new int[]{android.R.id.text1, android.R.id.text2});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InviteFriendsByContactsItemSelectListener(this));
		listView.setOnTouchListener(new InviteFriendsByContactsTouchListener(this));
		contactFilter = adapter.getFilter();

		shareDialog = new AlertDialog.Builder(this)
				.setMessage("通过短信邀请TA一起来拓展人脉")
				.setPositiveButton("发送短信", new InviteFriendsByContactsShareListener(this))
				.setNegativeButton("取消", null)
				.create();

		requestPermission(1, Manifest.permission.READ_CONTACTS,
				new InviteFriendsByContactsLoadRunnable(this),
				new InviteFriendsByContactsDeniedRunnable(this));
	}

	/**
	 * 读取通讯录，显示并上传
	 */
	final void loadContacts() {
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
				null, null, null);
		if (cursor == null) {
			return;
		}
		JSONArray uploads = new JSONArray();
		try {
			while (cursor.moveToNext()) {
				Map<String, String> contact = new HashMap<String, String>();
				contact.put("name", cursor.getString(0));
				contact.put("mobile", cursor.getString(1));
				contacts.add(contact);
				uploads.put(new JSONObject(contact));
			}
		} finally {
			cursor.close();
		}
		adapter.notifyDataSetChanged();

		JSONObject param = new JSONObject();
		try {
			param.put("contacts", uploads);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestQueue.add(new JsonObjectPostRequest(this, Request.Method.POST, ApiConfig.BASE_URL + "v0/contacts/", param,
				new InviteFriendsByContactsResponseListener(this), new InviteFriendsByContactsErrorListener(this)));
	}

	final void showContactsPermissionDenied() {
		ToastUtils.showLong(this, "没有读取通讯录的权限");
	}
}
