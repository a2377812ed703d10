/*
 * Shows the helper's messages in a swipe-menu list and sends the three server requests behind it.
 * A GET for the message list goes out once in onCreate, a DELETE is sent for one message by its
 * seqid, and a PUT carries an action for one message. The activity registers itself as the
 * MessageAdapter's action listener, which is how onAction is reached. All replies and failures go
 * to separate listener classes that keep a reference to this activity.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.MessageAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.MatchHelperDataEntity;
import com.rennovex.matchup.constants.ApiPaths;
import com.rennovex.matchup.widget.CustomTitleBar;
import com.rennovex.matchup.widget.swipelistview.SwipeMenuListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;

/**
 * 小助手消息：入群申请、群通知等，左滑删除
 */
public class MatchHelperActivity extends BaseActivity implements MessageAdapter.OnActionListener {
	protected CustomTitleBar titleBar;
	List<MatchHelperDataEntity> messages = new ArrayList<MatchHelperDataEntity>();
	MessageAdapter adapter;
	/** 最新一条消息的序号 */
	int seqId = -1;

	/**
	 * Starts the activity immediately from the given context. The returned Intent has already been
	 * used, so starting it again would open a second screen.
	 */
	public static Intent launch(Context context) {
		Intent intent = new Intent(context, MatchHelperActivity.class);
		context.startActivity(intent);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_helper);
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftLayoutVisibility(View.VISIBLE);
		titleBar.setLeftImageResource(R.drawable.common_back);
		titleBar.setLeftLayoutClickListener(new MatchHelperBackListener(this));

		SwipeMenuListView listView = (SwipeMenuListView) findViewById(R.id.match_helper_listview);
		listView.setMenuCreator(new MatchHelperSwipeMenuCreator(this));
		listView.setOnMenuItemClickListener(new MatchHelperMenuItemClickListener(this));
		listView.setOnSwipeListener(new MatchHelperSwipeListener(this));
		// The adapter gets the shared imageLoader from BaseActivity and the messages list. Every
		// adapter action then arrives in onAction.
		adapter = new MessageAdapter(this, imageLoader, messages);
		adapter.setOnActionListener(this);
		listView.setAdapter(adapter);
		// The load is called only after setAdapter, so the adapter already exists when the reply
		// arrives.
		loadMessages();
	}

	private void loadMessages() {
		// The path template must not contain more format specifiers than these two int arguments,
		// or String.format throws.
		String url = ApiConfig.BASE_URL + String.format(ApiPaths.messagesRetrievePath, -1, 20);
		requestQueue.add(new ArchiveRequest(this, Request.Method.GET, url,
				new MatchHelperResponseListener(this), new MatchHelperErrorListener(this)));
	}

	/**
	 * It is package-private, so the listener classes in this package can call it.
	 */
	final void deleteMessage(String seqid) {
		// The seqid goes straight into the path. For example, "42" gives BASE_URL +
		// "v0/messages/42/".
		String url = ApiConfig.BASE_URL + "v0/messages/" + seqid + "/";
		requestQueue.add(new ArchiveRequest(this, Request.Method.DELETE, url,
				new MatchHelperDeleteResponseListener(this), new MatchHelperDeleteErrorListener(this)));
	}

	/**
	 * 同意入群申请
	 */
	@Override
	public void onAction(int seqid, String action) {
		JSONObject param = new JSONObject();
		// For example, seqid 7 gives the body {"seqid":7,"action":<action>}. A JSONException is
		// only printed, and the PUT is still sent with whatever fields were already added.
		try {
			param.put("seqid", seqid);
			param.put("action", action);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike DELETE, this PUT goes to the collection path, and the target message is named
		// only in the body.
		requestQueue.add(new JsonObjectPostRequest(this, Request.Method.PUT, ApiConfig.BASE_URL + "v0/messages/", param,
				new MatchHelperAgreeResponseListener(this), new MatchHelperAgreeErrorListener(this)));
	}
}
