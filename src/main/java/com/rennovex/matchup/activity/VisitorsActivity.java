/*
 * Lists the users who visited the current user's profile. onCreate builds the list and starts the
 * first load, and a pull-to-refresh clears the adapter and loads again. Each load shows the
 * loading dialog and issues a GET, with replies going to VisitorsResponseListener. refreshLayout
 * and adapter are package-visible, so the listener classes can reach them.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.VisitorListAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.VisitorDataEntity;
import com.rennovex.matchup.widget.CustomTitleBar;
import mobile.framework.utils.config.ApiConfig;
import com.android.volley.Request;
import mobile.framework.utils.volley.request.ArchiveRequest;

import java.util.ArrayList;

/**
 * @description: 查看访问人列表Activity
 */
public class VisitorsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	protected CustomTitleBar titleBar; 
	SwipeRefreshLayout refreshLayout;
	private ListView listView;
	VisitorListAdapter adapter;
	/**
	 * Starts empty and is handed to the adapter in initViews.
	 */
	private ArrayList<VisitorDataEntity> visitors = new ArrayList<VisitorDataEntity>();   // 个人访问信息实体

	/**
	 * 访问人-点击监听器
	 */
	AdapterView.OnItemClickListener itemClickListener = new VisitorItemClickListener(this);

	public static Intent launch(Context context) {
		Intent mIntent = new Intent(context, VisitorsActivity.class);
		context.startActivity(mIntent);
		return mIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visitors);
		initViews();
		loadVisitors();
	}

  /**
   * 初始化控件
   */
	private void initViews() {
		titleBar = (CustomTitleBar)findViewById(R.id.title_bar);
		titleBar.setLeftLayoutVisibility(View.VISIBLE);
		titleBar.setLeftImageResource(R.drawable.common_back);
		titleBar.setLeftLayoutClickListener(new VisitorsBackClickListener(this));

		refreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
		listView = (ListView) findViewById(R.id.visitors_listview);
		listView.setOnItemClickListener(itemClickListener);

		adapter = new VisitorListAdapter(this,visitors);
		listView.setAdapter(adapter);

		// The three colours cycle in the refresh spinner.
		refreshLayout.setColorSchemeResources(R.color.blue,R.color.grey,R.color.red);
		refreshLayout.setOnRefreshListener(this);
	}

	/**
	 * 加载访问人
	 */
	public void loadVisitors(){
		// Shown on every load, including a pull-to-refresh, where the refresh spinner is also
		// visible.
		showLoadingDialog(); //展示Dialog
		String url = ApiConfig.BASE_URL + "v0/sns/visitorlist/";
		ArchiveRequest request = new ArchiveRequest(
				this,
				Request.Method.GET,
				url,
				new VisitorsResponseListener(this),
				new VisitorsErrorListener(this)
		);
		requestQueue.add(request);
	}

	/**
	 * 刷新监听
	 */
	@Override
	public void onRefresh() {
		// Old rows are cleared before the request is sent, so the list is empty until the reply
		// arrives.
		adapter.clear();
		loadVisitors();
	}

}
