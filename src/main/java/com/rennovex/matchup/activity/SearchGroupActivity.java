/*
 * Searches groups by name keyword. The search field's keyboard action is set to search.
 * Editor-action, text-change, touch and item-click handling live in separate listener classes that
 * hold this activity, and startSearch() gives them a static way into search(). search() encodes
 * the keyword into the URL path and issues a GET, with replies going to
 * SearchGroupResponseListener. result and adapter are package-visible. The activity pushes itself
 * onto ActivityStack in onCreate and leaves through it on cancel.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.GroupSearchAdapter;
import com.rennovex.matchup.analysis.GroupSearchResult;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.util.ActivityStack;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.common.StringUtils;
import com.android.volley.Request;
import mobile.framework.utils.volley.request.ArchiveRequest;

/**
 * @description: 群组搜索Activity
 */
public class SearchGroupActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView cancelView; // 取消按钮
	EditText searchEdit; // 输入框
	private ListView resultList;  // 搜索结果列表
	GroupSearchResult result;     // 搜索结果
	GroupSearchAdapter adapter;   // 适配器
	private RelativeLayout rootLayout;

	/**
	 * 触摸监听器
	 */
	View.OnTouchListener touchListener = new SearchGroupTouchListener(this);

	/**
	 * 输入框完成键监听器
	 */
	TextView.OnEditorActionListener editorActionListener = new SearchGroupEditorActionListener(this);

	/**
	 * 输入框-实时监听
	 */
	TextWatcher textWatcher = new SearchGroupTextWatcher(this);

	/**
	 * 搜索结果-点击监听器
	 */
	AdapterView.OnItemClickListener itemClickListener = new SearchGroupItemClickListener(this);

	/**
	 * 供监听器发起搜索
	 */
	static void startSearch(SearchGroupActivity activity, String value) {
		activity.search(value);
	}

	/**
	 * 启动SearchGroupActivity
	 */
	public static Intent launch(Context context){
		Intent mIntent = new Intent(context, SearchGroupActivity.class);
		context.startActivity(mIntent);
		return mIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_group);
		initViews();
		// Pushed after the views are set up. The cancel button later finishes it through the same
		// stack.
		ActivityStack.getInstance().push(mActivity);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		cancelView = (TextView) findViewById(R.id.search_group_cancel);
		cancelView.setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.search_edit_group);
		// Makes the keyboard show a search action, which reaches editorActionListener.
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener(editorActionListener);
		searchEdit.addTextChangedListener(textWatcher);
		searchEdit.requestFocus();

		// The adapter starts empty. The list's click and touch listeners are attached right after
		// it is set.
		adapter = new GroupSearchAdapter(imageLoader);
		resultList = (ListView)findViewById(R.id.search_group_list);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(itemClickListener);
		resultList.setOnTouchListener(touchListener);
	}

	/**
	 * 搜索请求-逻辑操作
	 */
	void search(String value){
		// The keyword goes through StringUtils.encode and becomes the path segment between
		// namekeyword/ and the trailing slash.
		String searchString = StringUtils.encode(value);
		String url = ApiConfig.BASE_URL+"v0/group/search/namekeyword/"+searchString+"/";
		// Every call queues a new GET with no loading dialog. Earlier requests are not cancelled.
		ArchiveRequest request = new ArchiveRequest(
				this,
				Request.Method.GET,
				url,
				new SearchGroupResponseListener(this),
				new SearchGroupErrorListener(this)
		);
		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_group_cancel:
				// Leaving through ActivityStack matches the push in onCreate.
				ActivityStack.getInstance().finishActivity(mActivity);
				break;
			default:
				break;
		}
	}
}
