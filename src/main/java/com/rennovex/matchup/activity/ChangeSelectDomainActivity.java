/*
 * Two-level industry picker. The catalog is parsed from the bundled asset domain/domain.json. The
 * left list shows first-level names. showSecDomains records the chosen first level in domain and
 * fills the right list with its second-level entries. Tapping a second-level entry calls
 * submitDomain, which posts both levels. On success the response listener calls saveDomain and
 * returns the second-level name as the title. The domain field is the state all of these steps
 * share.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.DomainParentAdapter;
import com.rennovex.matchup.analysis.DomainResponse;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.widget.CustomTitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import mobile.framework.utils.common.StringUtils;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;

/**
 * 选择行业：左边一级行业，右边二级行业，点二级行业即保存
 */
public class ChangeSelectDomainActivity extends BaseActivity {
	protected CustomTitleBar titleBar;
	int typeId;
	int type;
	/** 选中的一级行业 */
	String domain;
	/**
	 * Parsed once in onCreate; holds domainNames for the left list and the flat domains list of
	 * (domain, secDomain) pairs.
	 */
	DomainResponse domainResponse;
	DomainParentAdapter parentAdapter;
	ArrayAdapter<String> childAdapter;

	public static Intent createIntent(Context context, int typeId) {
		Intent intent = new Intent(context, ChangeSelectDomainActivity.class);
		intent.putExtra("typeid", typeId);
		return intent;
	}

	public static Intent createIntent(Context context, int typeId, int type) {
		Intent intent = createIntent(context, typeId);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_select_domain);
		// Defaults to 4 when the Intent carries no "typeid".
		typeId = getIntent().getIntExtra("typeid", 4);
		type = getIntent().getIntExtra("type", 0);
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("行业");
		titleBar.setLeftLayoutVisibility(View.VISIBLE);
		titleBar.setLeftImageResource(R.drawable.common_back);
		titleBar.setLeftLayoutClickListener(new ChangeSelectDomainBackClickListener(this));

		// The catalog is read from app assets, so it does not change while the screen is open.
		domainResponse = DomainResponse.parse(StringUtils.readAssetFile(this, "domain/domain.json"));
		ListView parentList = (ListView) findViewById(R.id.change_domain_parent_listview);
		parentAdapter = new DomainParentAdapter(this, domainResponse.domainNames);
		parentList.setAdapter(parentAdapter);
		parentList.setOnItemClickListener(new ChangeSelectDomainParentClickListener(this));
		ListView childList = (ListView) findViewById(R.id.change_domain_child_listview);
		// Starts empty and is refilled by showSecDomains each time a first-level entry is chosen.
		childAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		childList.setAdapter(childAdapter);
		childList.setOnItemClickListener(new ChangeSelectDomainChildClickListener(this));
		// Selecting entry 0 here makes sure domain is set before any child click; if the catalog
		// had no first-level names, get(0) would throw.
		showSecDomains(0);
	}

	/**
	 * 显示一级行业下的二级行业
	 */
	final void showSecDomains(int position) {
		// Highlights the left row, remembers its name in domain, then rebuilds the right list. For
		// pairs (A,a1),(B,b1),(A,a2), choosing A shows a1 and a2 in catalog order.
		parentAdapter.setSelectedPosition(position);
		domain = domainResponse.domainNames.get(position);
		childAdapter.clear();
		for (DomainResponse.DomainInfo info : domainResponse.domains) {
			if (info.domain.equals(domain)) {
				childAdapter.add(info.secDomain);
			}
		}
	}

	/**
	 * Sends the first level currently held in domain as valueStr and the tapped second level as
	 * valueStr2.
	 */
	final void submitDomain(String secDomain) {
		String url = ApiConfig.BASE_URL + "v0/infos/";
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("valueStr", domain);
			jsonObject.put("valueStr2", secDomain);
			jsonObject.put("valueInt", 0);
			jsonObject.put("typeId", typeId);
			jsonArray.put(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestQueue.add(new JsonArrayPostRequest(this, Request.Method.POST, url, jsonArray.toString(),
				new ChangeSelectDomainResponseListener(this, secDomain), new ChangeSelectDomainErrorListener(this)));
	}

	/**
	 * Writes both levels into the stored profile. domain is read at save time, so it must still be
	 * the level that was sent.
	 */
	final void saveDomain(String secDomain) {
		UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getApplicationContext());
		userInfo.setDomain(domain);
		userInfo.setSecDomain(secDomain);
		UserPreferences.saveUserInfo(getApplicationContext(), userInfo);
	}
}
