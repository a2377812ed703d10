/*
 * Shows a group's card, with avatar, name and prompt views, for the group id passed in the extras.
 * The profile is fetched from v0/group/<groupId>/profile/ on every onResume, behind a loading
 * dialog, so it loads on first show and again each time the screen comes back. roleType, which
 * defaults to 2, decides whether an edit action appears: only role 1 gets it.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.GroupCardDataEntity;
import com.rennovex.matchup.widget.CustomTitleBar;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.ArchiveRequest;

public class GroupCardActivity extends BaseActivity{

		
		/**
		 * role becomes roleType; only 1 turns on the edit action in initViews.
		 */
		public static Intent createIntent(Context context,int role, String groupId) {
			Intent intent=new Intent(context,GroupCardActivity.class);
			intent.putExtra("groupId",groupId);
			intent.putExtra("roleType", role);
			return intent;
		}

		private int roleType;
		String groupId;
		ImageView avatarImage;
		TextView nameText;
		TextView promptText;
		GroupCardDataEntity groupCard;
		protected CustomTitleBar titleBar ;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_group_card);
			groupId = getIntent().getStringExtra("groupId");
			roleType = getIntent().getIntExtra("roleType", 2);
			initViews();
		}
		
		/**
		 * Shows the loading dialog before queuing the GET; the response and error listeners are
		 * built from this activity.
		 */
		private void loadGroupProfile() {
			showLoadingDialog();
			String url = ApiConfig.BASE_URL + "v0/group/" + groupId + "/profile/";
			ArchiveRequest request = new ArchiveRequest(this, Request.Method.GET,
					url, new GroupCardResponseListener(this), new GroupCardErrorListener(this));
			requestQueue.add(request);
		}

		private void initViews() {
	titleBar = (CustomTitleBar) findViewById(R.id.title_bar);	
			titleBar.setLeftLayoutVisibility(View.VISIBLE);
			titleBar.setLeftImageResource(R.drawable.common_back);
			titleBar.setLeftLayoutClickListener(new GroupCardBackClickListener(this));
			
			// Any other role, including the default 2, leaves the right side of the title bar
			// untouched.
			if(1 == roleType){
				titleBar.setRightLayoutVisibility(View.VISIBLE);
				titleBar.setRightTextViewVisibility(View.VISIBLE);
				titleBar.setRightTextViewText(getResources().getString(R.string.common_edit));
				titleBar.setRightLayoutClickListener(new GroupCardEditClickListener(this));
			} 
			
			avatarImage = (ImageView) findViewById(R.id.vavatar_img);
			nameText = (TextView) findViewById(R.id.name_text);
			promptText = (TextView) findViewById(R.id.group_promtp_text);
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			loadGroupProfile();
		}

	}
