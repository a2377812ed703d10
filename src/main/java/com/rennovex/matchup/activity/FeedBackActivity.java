/*
 * Collects a contact string and a free-text message, and when the title bar's right action is
 * tapped, posts them as JSON to v0/feedback/ using listeners built from this activity.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.widget.CustomTitleBar;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonObjectPostRequest;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
	* 意见反馈
	* 
	*/
	public class FeedBackActivity extends BaseActivity{

		protected CustomTitleBar titleBar;
		EditText contactEdit;
		EditText contentEdit;

		/**
		 * Starts the activity itself and also returns the intent, so callers must not start it a
		 * second time.
		 */
		public static Intent start(final Context context) {
			final Intent detail = new Intent(context, FeedBackActivity.class);
			context.startActivity(detail);
			return detail;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_feedback);
			initTitleBar();
			initInputs();
		}

		private void initInputs() {
			contactEdit = (EditText) findViewById(R.id.feedback_contact);
			contentEdit = (EditText) findViewById(R.id.feedback_content);

		}

		private void initTitleBar() {
			titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
			titleBar.setLeftLayoutVisibility(View.VISIBLE);
			titleBar.setLeftImageResource(R.drawable.common_back);
			titleBar.setLeftLayoutClickListener(new FeedBackLeftClickListener(this));

			titleBar.setRightLayoutVisibility(View.VISIBLE);
			titleBar.setRightTextViewVisibility(View.VISIBLE);
			titleBar.setRightTextViewText("提交");
			titleBar.setRightLayoutClickListener(new FeedBackRightClickListener(this));
		}

		/**
		 * Reads both fields at call time and sends them as they are, empty strings included, as
		 * feedbackContact and feedbackDesc.
		 */
		final void submitFeedback() {
			String url = ApiConfig.BASE_URL + "v0/feedback/";

			JSONObject param = new JSONObject();
			try {
				param.put("feedbackContact", contactEdit.getText().toString());
				param.put("feedbackDesc", contentEdit.getText().toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			JsonObjectPostRequest request = new JsonObjectPostRequest(this,
					Request.Method.POST, url, param, new FeedBackResponseListener(this),
					new FeedBackErrorListener(this));
			requestQueue.add(request);
		}


	}
