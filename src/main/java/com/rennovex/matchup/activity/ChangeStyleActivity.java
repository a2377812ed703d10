/*
 * Edits one tag-list field of the saved user profile, picked by the integer "typeid" extra (11,
 * 17, 18, 19, 20 or 21). onCreate reads the extras, wires the views and title bar, then
 * loadSelected fills a flow layout with catalog options that the user does not yet have, plus the
 * user's stored entries as checkboxes. The first five stored entries start out checked and are
 * recorded in selectedValues, which the click listeners built from this activity also receive.
 * saveStyle posts the texts held in selectedValues as one JSON object keyed by typeId, and passes
 * the user info and the new list to its response listener.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.ParseStyle;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.view.FlowLinearLayout;
import com.rennovex.matchup.widget.CustomTitleBar;
import mobile.framework.utils.config.ApiConfig;
import mobile.framework.utils.volley.request.JsonArrayPostRequest;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeStyleActivity extends BaseActivity {
		private FlowLinearLayout flowLayout;
		private ArrayList<String> options;
		int limit = 200;
		int type = 0;
		private String title;

		/**
		 * The intent carries no "type" extra, so onCreate falls back to type 0; id becomes typeId
		 * and picks the profile field.
		 */
		public static Intent createIntent(Context context, int id, String title) {
			Intent intent = new Intent(context, ChangeStyleActivity.class);
			intent.putExtra("typeid", id);
			intent.putExtra("title", title);
			return intent;
		}

		/**
		 * Same as the shorter overload, but also stores an explicit "type" extra.
		 */
		public static Intent createIntent(Context context, int id, String title,
				int type) {
			Intent intent = new Intent(context, ChangeStyleActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("type", type);
			intent.putExtra("typeid", id);
			return intent;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_change_style);
			type = getIntent().getIntExtra("type", 0);
			// A missing "typeid" gives 1, which matches no branch in loadSelected or saveStyle, so
			// nothing is shown and an empty valueStrArray is posted.
			typeId = getIntent().getIntExtra("typeid", 1);

			title = getIntent().getStringExtra("title");
			// initViews must run before loadSelected, because populateOptions and addCheckBox add
			// to flowLayout, which initViews assigns; title must be read before initTitleBar uses
			// it.
			initViews();
			initTitleBar();
			loadSelected();
		}

		private CustomTitleBar titleBar;

		private void initViews() {
			addCustomField = (TextView) findViewById(R.id.change_add_custom_field);
			changeLayout = (LinearLayout) findViewById(R.id.change_linearlayout);
			addCustomField
					.setOnClickListener(new ChangeStyleAddFieldClickListener(this));


			customEdit = (EditText) findViewById(R.id.change_edittext);

			findViewById(R.id.change_ok_text).setOnClickListener(new ChangeStyleOkClickListener(this));

			flowLayout = (FlowLinearLayout) findViewById(R.id.change_style_linearlayout);
		}

		int typeId;
		TextView addCustomField;
		EditText customEdit;

		/**
		 * Inflates one checkbox for a stored entry, labels it with tag, and inserts it at the
		 * front of flowLayout under the given id.
		 */
		final void addCheckBox(String tag, int id) {
			View convertView = LayoutInflater.from(ChangeStyleActivity.this)
					.inflate(R.layout.item_change_info_checkbox, null);

			CheckBox checkBox = (CheckBox) convertView
					.findViewById(R.id.item_change_info_checkbox);
			checkBox.setText(tag);
			// at most five entries start out checked
			if (selectedValues.size() < 5) {
				checkBox.setChecked(true);
				selectedValues.put(id, tag);
			}
			checkBox.setOnClickListener(new ChangeStyleOptionClickListener(this, id , tag));
			// Index 0 puts each new box before the earlier ones, so stored entries [A, B, C] show
			// as C, B, A, ahead of the catalog boxes.
			flowLayout.addView(convertView, 0);
		}

		/**
		 * Clears flowLayout, then appends one unchecked checkbox per catalog option in list order;
		 * each listener gets its position i and the whole list.
		 */
		private void populateOptions(final List<String> chekLists) {
			// This runs before the stored entries are inserted at index 0, so they stay ahead of
			// the catalog boxes.
			flowLayout.removeAllViews();
			for (int i = 0; i < chekLists.size(); i++) {
				View convertView = LayoutInflater.from(ChangeStyleActivity.this)
						.inflate(R.layout.item_change_info_checkbox, null);

				final CheckBox checkBox = (CheckBox) convertView
						.findViewById(R.id.item_change_info_checkbox);
				checkBox.setText(chekLists.get(i));
				checkBox.setOnClickListener(new ChangeStyleOptionsClickListener(this, i , chekLists));
			
				flowLayout.addView(convertView);
			}
		}

		/**
		 * Maps checkbox id to tag text; saveStyle sends every non-null value. Stored entries use
		 * ids from 300 upward.
		 */
		HashMap<Integer, String> selectedValues = new HashMap<Integer, String>();

		/**
		 * For each known typeId, the catalog from ParseStyle minus the stored values is shown
		 * first, then the stored values are added. For example, catalog [a, b, c] and stored [b,
		 * d] give options [a, c], shown as d, b, a, c, with b and d checked.
		 */
		private void loadSelected() {
			UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getApplicationContext());
			if (18 == typeId) {

				options = new ArrayList<String>();
				options.addAll(ParseStyle
						.getDemandsFromJson(getApplicationContext()));
				if (userInfo.getDemands() != null) {
					// Removes every catalog item equal to a stored one, so no tag is shown twice.
					options.removeAll(userInfo.getDemands());
					// The stored list is never null (an unsaved one is empty), so the catalog always
					// shows.
					populateOptions(options);
					List<String> list = userInfo.getDemands();
					for (int i = 0; i < list.size(); i++) {
						// Ids start at 300, so they differ from the 0-based positions given to
						// catalog listeners while the catalog has fewer than 300 items.
						addCheckBox(list.get(i), i + 300);
					}
				}
			} else if (21 == typeId) {
				options = new ArrayList<String>();
				options.addAll(ParseStyle.getFocusFromJson(getApplicationContext()));
				if (userInfo.getFocusDomain() != null) {
					options.removeAll(userInfo.getFocusDomain());
					populateOptions(options);
					List<String> list = userInfo.getFocusDomain();
					for (int i = 0; i < list.size(); i++) {
						addCheckBox(list.get(i), i + 300);
					}
				}
			} else if (20 == typeId) {
				options = new ArrayList<String>();
				options.addAll(ParseStyle
						.getHobbyFromJson(getApplicationContext()));
				if (userInfo.getHobbyList() != null) {
					options.removeAll(userInfo.getHobbyList());
					populateOptions(options);
					List<String> list = userInfo.getHobbyList();
					for (int i = 0; i < list.size(); i++) {
						addCheckBox(list.get(i), i + 300);
					}
				}
			} else if (19 == typeId) {
				options = new ArrayList<String>();
				options.addAll(ParseStyle
						.getResourcesFromJson(getApplicationContext()));
				if (userInfo.getPeopleResources() != null) {
					options.removeAll(userInfo.getPeopleResources());
					populateOptions(options);
					List<String> list = userInfo.getPeopleResources();
					for (int i = 0; i < list.size(); i++) {
						addCheckBox(list.get(i), i + 300);
					}
				}
			} else if (17 == typeId) {
				// Domain keywords have no catalog: only the stored keywords appear, and options
				// stays empty.
				options = new ArrayList<String>();
				if (userInfo.getDomainKeywords() != null) {
					List<String> list = userInfo.getDomainKeywords();
					for (int i = 0; i < list.size(); i++) {
						addCheckBox(list.get(i), i + 300);
					}
				}
			} else if (11 == typeId) {
				options = new ArrayList<String>();
				options.addAll(ParseStyle
						.getAssociationFromJson(getApplicationContext()));
				if (userInfo.getAssociations() != null) {
					options.removeAll(userInfo.getAssociations());
					populateOptions(options);
					List<String> list = userInfo.getAssociations();
					for (int i = 0; i < list.size(); i++) {
						addCheckBox(list.get(i), i + 300);
					}
				}
			}
		}

		
		/**
		 * Builds a one-element JSON array, for example
		 * [{"valueInt":0,"typeId":18,"valueStrArray":["x","y"]}], from selectedValues and posts it
		 * to v0/infos/.
		 */
		final void saveStyle() {
			String url = ApiConfig.BASE_URL + "v0/infos/";
			UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(getApplicationContext());
			ArrayList<String> info = new ArrayList<String>();
			if (18 == typeId) {
				info.addAll(userInfo.getDemands());
			} else if (21 == typeId) {
				info.addAll(userInfo.getFocusDomain());
			} else if (20 == typeId) {
				info.addAll(userInfo.getHobbyList());
			} else if (19 == typeId) {
				info.addAll(userInfo.getPeopleResources());
			} else if (17 == typeId) {
				info.addAll(userInfo.getDomainKeywords());
			} else if (11 == typeId) {
				info.addAll(userInfo.getAssociations());
			}

			// Empties info, so that after the loop it holds exactly the values sent.
			if (!info.isEmpty()) {
				info.clear();
			}
			JSONArray param = new JSONArray();
			try {
				JSONObject innerParam = new JSONObject();
				innerParam.put("valueInt", 0);
				innerParam.put("typeId", typeId);

				JSONArray valueLists = new JSONArray();
				Set<Integer> keys = selectedValues.keySet();
				// HashMap iteration order is not insertion order, so valueStrArray need not match
				// the order shown on screen.
				for (Iterator<Integer> i = keys.iterator(); i.hasNext();) {
					String item = selectedValues.get(i.next());
					// Keys mapped to null are skipped, so they reach neither the request nor info.
					if (item == null) {
						continue;
					}
					valueLists.put(item);
					info.add(item);
				}
				innerParam.put("valueStrArray", valueLists);
				param.put(innerParam);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JsonArrayPostRequest request = new JsonArrayPostRequest(this,
					Request.Method.POST, url, param.toString(),
					new ChangeStyleResponseListener(this , userInfo , info), new ChangeStyleErrorListener(this));
			requestQueue.add(request);

		}

		LinearLayout changeLayout;
		private void initTitleBar() {

			titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
			// With an empty title the title bar keeps its layout default.
			if (!title.isEmpty()) {
				titleBar.setTitle(title);
			}
			titleBar.setLeftLayoutVisibility(View.VISIBLE);
			titleBar.setLeftImageResource(R.drawable.common_back);
			titleBar.setLeftLayoutClickListener(new ChangeStyleLeftClickListener(this));
			titleBar.setRightLayoutVisibility(View.VISIBLE);
			titleBar.setRightTextViewVisibility(View.VISIBLE);
			titleBar.setRightTextViewText("保存"); 
			// The right-hand text action's listener is built from this activity.
			titleBar.setRightLayoutClickListener(new ChangeStyleRightClickListener(this));

		}

}
