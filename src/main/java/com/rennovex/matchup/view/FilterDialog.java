/*
 * Full-screen filter dialog with a group checkbox, a friend checkbox and one tag per group. The
 * constructor loads the saved choices from preferences, builds the tags, then applies the checkbox
 * states. The check listeners save each checkbox change at once. Tag clicks only edit selectedIds
 * and its dash-joined text, which is saved when OK is pressed. The listener classes in this
 * package read and write the package-private fields directly.
 */
package com.rennovex.matchup.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.MatchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import mobile.framework.utils.common.KeyboardUtils;
import mobile.framework.utils.common.PrefsUtils;

public class FilterDialog extends Dialog implements View.OnClickListener {
	
	
	private ImageView filterBack;
	private TextView  filterOk;
	CheckBox groupCheck;
	CheckBox friendCheck;
	
	Activity activity;
	private FlowLinearLayout listContainer;
	private FilterConfirmListener listener;
	
	/**
	 * Keys and values are both group ids. FilterTagClickListener adds and removes entries as tags
	 * are clicked, and tags whose id is present are drawn grey.
	 */
	HashMap<String, String> selectedIds = new HashMap<String, String>();
	private HashMap<String, TextView> tagViews = new HashMap<String, TextView>();
	
	/**
	 * Dash-terminated join of the selectedIds values, rebuilt after every change and written to
	 * preferences on OK.
	 */
	String selectedIdsText = "";
	
	CompoundButton.OnCheckedChangeListener groupListener = new GroupCheckListener(this);
	CompoundButton.OnCheckedChangeListener friendListener = new FriendCheckListener(this);
	
	private ArrayList<MatchResponse.GroupInfo> tags;
	
	private boolean friendChecked;
	/**
	 * FilterTagClickListener reads this to ignore tag clicks while it is false, and
	 * GroupCheckListener keeps it in step with the checkbox.
	 */
	boolean groupChecked;
	
	public interface FilterConfirmListener{
		public void onConfirm();
	}

	public FilterDialog(Activity activity, ArrayList<MatchResponse.GroupInfo> groups) {
		super(activity, R.style.FilterDialog);
		
		this.tags = groups;
		this.activity = activity;
		
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_match_filter, null);		
		this.setContentView(view);
		
		// Must run before bindViews, which reads the loaded flags and ids to set the checkbox
		// states and tag colours.
		loadSelection();
		
		bindViews(view);
		
		applyWindowLayout();
	}

	/**
	 * Sizes the window to the whole screen and sets dim to zero, so nothing behind it is darkened.
	 */
	private void applyWindowLayout() {
		Window dialogWindow = getWindow();   
		dialogWindow.setWindowAnimations(R.style.match_dialog);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		
		lp.height = KeyboardUtils.getScreenHeight(activity);
		lp.width = KeyboardUtils.getScreenWidth(activity);
		lp.dimAmount=0.0f;
		
		dialogWindow.setAttributes(lp);
	}

	private void bindViews(View view) {
		filterBack =  (ImageView)view.findViewById(R.id.filter_back);
		filterBack.setOnClickListener(this);
		filterOk = (TextView)view.findViewById(R.id.filter_ok);
		filterOk.setOnClickListener(this);
		
		groupCheck = (CheckBox)view.findViewById(R.id.filter_group_checkbox);
		groupCheck.setOnCheckedChangeListener(groupListener);
		friendCheck = (CheckBox)view.findViewById(R.id.filter_friend_checkbox);	
		friendCheck.setOnCheckedChangeListener(friendListener );
		
		listContainer = (FlowLinearLayout)view.findViewById(R.id.filter_group_list);
		
		buildTags();
		
		// The listeners are already attached, so these calls can run them and write the values
		// back to preferences. setChecked notifies only when the state actually changes, so the
		// tags are styled explicitly on the next line.
		groupCheck.setChecked(groupChecked);
		friendCheck.setChecked(friendChecked);
		updateTags(groupChecked);
	}
	
	/**
	 * Each tag stores its group id as its view tag for the click listener. If an id repeats, both
	 * views are laid out but tagViews keeps only the last one.
	 */
	private void buildTags(){
		
		for(MatchResponse.GroupInfo group :tags){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			LinearLayout root = new LinearLayout(activity);
			root.setLayoutParams(params);
			root.setPadding(10, 5, 10, 5);
			TextView tag = new TextView(activity);		
			tag.setText(group.name);
			tag.setTextSize(13);
			tag.setGravity(Gravity.CENTER);			
			tag.setTag(group.id);
			tag.setOnClickListener(new FilterTagClickListener(this));
			
			root.addView(tag);
			
			listContainer.addView(root);
			
			tagViews.put(group.id, tag);
		}
	}
	
	private void setUnselectedStyle(TextView tag){
		tag.setBackgroundResource(R.drawable.fitler_group_grey);
		tag.setTextColor(ContextCompat.getColor(activity, R.color.grey_444444));
	}
	
	/**
	 * Styles a tag by its selectedIds entry: a missing or empty entry gives green with white text,
	 * and a present id gets the grey style.
	 */
	private void setTagStyle(TextView tag, String groupId){
		String id = selectedIds.get(groupId);
		if(id == null || "".equals(id)){
			tag.setBackgroundResource(R.drawable.filter_group_green);
			tag.setTextColor(ContextCompat.getColor(activity, R.color.white));
		}else{
			setUnselectedStyle(tag);
		}
	}
	
	/**
	 * With the group box unchecked, every tag is greyed whatever selectedIds holds. With it
	 * checked, each tag follows its own entry.
	 */
	void updateTags(boolean groupChecked) {
		for(String id : tagViews.keySet()){
			TextView tag = tagViews.get(id);
			if(groupChecked ){
				setTagStyle(tag, id);				
			}else{
				setUnselectedStyle(tag);
			}			
		}
	}
	
	final void refreshSelectedText(){
		selectedIdsText = "";
		// Iteration follows HashMap order, so ids 3 and 7 give either "3-7-" or "7-3-".
		for(Iterator<String> it = selectedIds.keySet().iterator(); it.hasNext();){
			String id = selectedIds.get(it.next());
			selectedIdsText  += (id + "-");
		}
	}
	
	final void loadSelection(){
		String groupSelectedIds = PrefsUtils.getString(activity, "filter_Group_Id");
		// Reverses refreshSelectedText: "3-7-" splits into 3 and 7, because split drops the
		// trailing empty piece.
		String[] idArray = groupSelectedIds.split("-");
		for(int i = 0; i< idArray.length; i++){
			selectedIds.put(idArray[i], idArray[i]);
		}
		
		refreshSelectedText();
		
		groupChecked = PrefsUtils.getBoolean(activity, "filter_Group_check", true);
		friendChecked = PrefsUtils.getBoolean(activity, "filter_Friend_check", true);
	}
	
	public void close() {
		this.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.filter_back:
			this.close();
			break;
		// Only the tag text is saved here, since the checkboxes were already saved by their
		// listeners. Back therefore leaves the stored tag text unchanged. setListener must be
		// called first, because listener is used without a check.
		case R.id.filter_ok:
			this.close();
			PrefsUtils.putString(activity, "filter_Group_Id", selectedIdsText);			
			listener.onConfirm();
			break;
		}
	}
	
	public void setListener(FilterConfirmListener listener){
		this.listener = listener;
	}

	
}
