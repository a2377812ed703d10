/*
 * Main screen after login. A MyRadioGroup holds the tabs: match and me are Fragments switched
 * inside main_container by FragmentTabSwitcher, while the group tab is a plain panel. onCreate
 * registers the activity in ActivityStack, wires the tabs and the group panel, then fetches the
 * user's archive once. The group list is fetched in onResume instead, so it reloads every time the
 * screen comes back to the front. Replies go to listener classes in this package, which read the
 * package-private fields tabSwitcher, groupLayout and groupAdapter.
 */
package com.rennovex.matchup.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.GroupCreateActivity;
import com.rennovex.matchup.activity.MatchHelperActivity;
import com.rennovex.matchup.activity.MyFriendsActivity;
import com.rennovex.matchup.activity.SearchGroupActivity;
import com.rennovex.matchup.adapter.FragmentTabSwitcher;
import com.rennovex.matchup.adapter.GroupListAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfo;
import com.rennovex.matchup.util.ActivityStack;
import com.rennovex.matchup.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

/**
 * 主界面：匹配、群组、我 三个Tab
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	FragmentTabSwitcher tabSwitcher;
	/** 群组面板 */
	View groupLayout;
	GroupListAdapter groupAdapter;

	/**
	 * 登录后打开主界面，并关闭登录页面
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK. Together they empty
		// the current task, so every activity already in it is removed, not just the login screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Paired with finishActivity in onBackPressed, which takes this instance back out of the
		// stack.
		ActivityStack.getInstance().push(this);
		initTabs();
		initGroups();
		loadArchive();
	}

	private void initTabs() {
		// fragments and tabIds are matched by index: 0 is match and 1 is me. The group tab's id is
		// not in this list.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new MatchFragment());
		fragments.add(new MeFragment());
		ArrayList<Integer> tabIds = new ArrayList<Integer>();
		tabIds.add(R.id.main_tab_match);
		tabIds.add(R.id.main_tab_me);
		MyRadioGroup radioGroup = (MyRadioGroup) findViewById(R.id.main_radiogroup);
		tabSwitcher = new FragmentTabSwitcher(getSupportFragmentManager(), fragments, R.id.main_container, radioGroup, tabIds);
		// 群组Tab不是Fragment，由MainTabCheckListener显示群组面板，其余交给tabSwitcher
		radioGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
	}

	private void initGroups() {
		groupLayout = findViewById(R.id.main_group_layout);
		findViewById(R.id.main_group_search).setOnClickListener(this);
		findViewById(R.id.main_group_create).setOnClickListener(this);
		findViewById(R.id.main_friends).setOnClickListener(this);
		findViewById(R.id.main_helper).setOnClickListener(this);
		ListView groupList = (ListView) findViewById(R.id.main_group_list);
		// The list is filled later by MainGroupResponseListener through setItems.
		groupAdapter = new GroupListAdapter(imageLoader);
		groupList.setAdapter(groupAdapter);
		groupList.setOnItemClickListener(new MainGroupItemClickListener(this));
	}

	/**
	 * 获取自己的档案，存入本地缓存
	 */
	private void loadArchive() {
		// The logged-in user's id goes straight into the path. For example, id "100" gives
		// BASE_URL + "v0/info/archive/100/".
		String url = ApiConfig.BASE_URL + "v0/info/archive/" + UserInfo.getUserId(this) + "/";
		requestQueue.add(new ArchiveRequest(this, Request.Method.GET, url,
				new MainArchiveResponseListener(this), new MainErrorListener(this)));
	}

	/**
	 * 获取我的群组
	 */
	private void loadGroups() {
		String url = ApiConfig.BASE_URL + "v0/groups/";
		requestQueue.add(new ArchiveRequest(this, Request.Method.GET, url,
				new MainGroupResponseListener(this), new MainErrorListener(this)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on the first show and on every return, for example after GroupCreateActivity
		// closes. Each resume queues a new request.
		loadGroups();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main_group_search:
				SearchGroupActivity.launch(this);
				break;
			case R.id.main_group_create:
				// GroupCreateActivity only builds the Intent, so it is started here. The launch
				// helpers used for the other buttons start their activities themselves.
				startActivity(GroupCreateActivity.createIntent(this, null, null, null, null));
				break;
			case R.id.main_friends:
				MyFriendsActivity.start(this);
				break;
			case R.id.main_helper:
				MatchHelperActivity.launch(this);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// 从ActivityStack中移除，退出登录时不会找到已关闭的实例
		ActivityStack.getInstance().finishActivity(this);
	}
}
