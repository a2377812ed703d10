/*
 * Shows the members of one group in a list, for removal. The group id, leader id and name come
 * from the intent extras. loadExtras reads them and at once calls loadGroup, which GETs
 * v0/group/<groupId>/ with the response and error listeners built from this activity. initViews
 * then sets up the title bar and an adapter over the members list, and initListeners hooks up the
 * search field, the clear button and list touches. The right title action, labelled for deletion,
 * has its own listener.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.DeleteMembersAdapter;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.widget.CustomTitleBar;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

import java.util.ArrayList;

public class DeleteGroupFriendsActivity extends BaseActivity  {
		
		 DeleteMembersAdapter adapter;
		protected ListView  listView  ;
		protected CustomTitleBar titleBar;
		protected ImageButton clearButton;
		protected EditText queryEdit;
		
		
		

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_delete_group_friends);
			loadExtras();
			initViews();
			initListeners();
		}

		/**
		 * Handed to DeleteMembersAdapter when it is built, together with the request queue and
		 * groupId.
		 */
		private ArrayList<MatchResponse.MemberInfoList> members = 
				new ArrayList<MatchResponse.MemberInfoList>();
		private String groupId;
		String leaderId;
		private String groupName;

		/**
		 * Packs the ids and name under the keys that loadExtras reads back.
		 */
		public static Intent createIntent(Context context,String leaderId, String groupId, String groupName) {
			Intent intent = new Intent(context, DeleteGroupFriendsActivity.class);
			intent.putExtra("groupId", groupId);
			intent.putExtra("group_leaderid", leaderId);
			intent.putExtra("group_name", groupName);
			return intent;
		}

		/**
		 * groupId must be set here before loadGroup builds its URL and before initViews gives it
		 * to the adapter.
		 */
		private void loadExtras() {
			groupId    = getIntent().getStringExtra("groupId");
			leaderId   = getIntent().getStringExtra("group_leaderid");
			groupName  = getIntent().getStringExtra("group_name");
			loadGroup();
		}

		private void initListeners() {
			// queryEdit and clearButton are assigned only at the end of initViews, so this method
			// must run after it.
			queryEdit.addTextChangedListener(new DeleteGroupFriendsQueryWatcher(this));
			clearButton.setOnClickListener(new DeleteGroupFriendsClearClickListener(this));
			listView.setOnTouchListener(new DeleteGroupFriendsTouchListener(this));
		}

		protected void initViews() {
			titleBar = (CustomTitleBar) findViewById(R.id.title_bar);	
			// groupName must already be loaded; with an empty name the title keeps its layout
			// default.
			if (!TextUtils.isEmpty(groupName)) {
				titleBar.setTitle(groupName);
			}
			titleBar.setLeftLayoutVisibility(View.VISIBLE);
			titleBar.setLeftImageResource(R.drawable.common_back);
			titleBar.setLeftLayoutClickListener(new DeleteGroupFriendsLeftClickListener(this));
			titleBar.setRightLayoutVisibility(View.VISIBLE);
			titleBar.setRightTextViewVisibility(View.VISIBLE);
			titleBar.setRightTextViewText("删除");
			titleBar.setRightLayoutClickListener(new DeleteGroupFriendsDeleteClickListener(this));

			listView =  (ListView)findViewById(R.id.delete_group_friends_listview);
			adapter = new DeleteMembersAdapter(getApplicationContext(), members, requestQueue, groupId);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new DeleteGroupFriendsItemClickListener(this));
			queryEdit = (EditText) findViewById(R.id.query);
			clearButton = (ImageButton)findViewById(R.id.search_clear);
		}

		public void loadGroup() {
			String url = ApiConfig.BASE_URL + "v0/group/" + groupId + "/";
			ArchiveRequest request = new ArchiveRequest(this,
					Request.Method.GET, url, new DeleteGroupFriendsResponseListener(this), new DeleteGroupFriendsErrorListener(this));
			requestQueue.add(request);
		}
	}
