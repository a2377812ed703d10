/*
 * Small popup for one map member, showing avatar, name, score with optional domain, distance and,
 * for non-friend info types, the groups in common. The constructor inflates the layout, sizes the
 * window and looks up the views. A bind overload then fills them in for a member and remembers its
 * id, which the check button hands to the SelectListener. Touches outside the dialog do not close
 * it.
 */
package com.rennovex.matchup.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.main.MatchFragment;
import com.rennovex.matchup.analysis.MatchResponse;

import mobile.framework.utils.common.StringUtils;

public class MarkerDialog extends Dialog implements View.OnClickListener {
	
	public interface SelectListener {
		public void onSelect(String userId);
	}

	private ImageView dismissButton;
	private ImageView avatarView;
	private TextView nameView;
	private TextView domainView;
	private TextView togetherGroupView;
	private TextView distanceView;
	private TextView checkView;
	
	/**
	 * Set by bind and passed to onSelect; it stays null until bind has run.
	 */
	private String memberId;

	private Activity activity;
	private SelectListener selectListener;
	private ImageLoader imageLoader;
	private String infoType;

	/**
	 * infoType picks the friend or non-friend styling that both bind overloads use.
	 */
	public MarkerDialog(Activity activity, ImageLoader imageLoader, String infoType) {
		super(activity, R.style.CustomProgressDialog);

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_marker_view, null);
		
		this.imageLoader = imageLoader;
		this.activity = activity;
		this.infoType = infoType;
		
		this.setContentView(view);
		this.setCanceledOnTouchOutside(false);

		applyWindowSize(activity);

		bindViews(view);
	}

	private void applyWindowSize(Activity activity) {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// Height follows the content, and width is 60% of the screen width truncated to int, so
		// 1080 px gives 648.
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 屏幕60%的宽度
		lp.width = (int) (mobile.framework.utils.common.KeyboardUtils.getScreenWidth(activity) * 0.6);

		dialogWindow.setAttributes(lp);
	}

	private void bindViews(View view) {
		dismissButton = (ImageView) view.findViewById(R.id.marker_dialog_dismiss);
		dismissButton.setOnClickListener(this);
		avatarView = (ImageView) view.findViewById(R.id.marker_dialog_avatar);
		nameView = (TextView) view.findViewById(R.id.marker_dialog_name);
		domainView = (TextView) view.findViewById(R.id.marker_dialog_bpci_domain);
		togetherGroupView = (TextView) view.findViewById(R.id.marker_dialog_together_group);
		distanceView = (TextView) view.findViewById(R.id.marker_dialog_distance);
		checkView = (TextView) view.findViewById(R.id.marker_dialog_check);
		checkView.setOnClickListener(this);
	}

	/**
	 * Variant with a shared-groups line. The line is shown only when infoType is not "10001" and is
	 * hidden for "10001".
	 */
	public void bind(MatchResponse.MemberInfoList member, String distance, String togetherGroups) {

		this.memberId = member.userInfo.userId;
		
		imageLoader.displayImage(member.userInfo.avatar, avatarView, mobile.framework.utils.common.ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
		nameView.setText(member.userInfo.realName);

		// The domain is appended after the string is formatted, so it also passes through
		// Html.fromHtml. An empty domain adds nothing; otherwise the suffix is " | " followed by
		// the domain.
		String place = "";
		if (!StringUtils.isEmpty(member.userInfo.domain)) {
			place = " | " + member.userInfo.domain;
		}
		// The friend type gets the friend-coloured avatar ring and score text and no shared-groups
		// line. Any other type gets the other ring and text, with togetherGroups formatted into a
		// visible line.
		if(MatchFragment.INFO_TYPE_FRIEND.equals(infoType)){
			avatarView.setBackgroundResource(R.drawable.dialog_map_marker_avatar_bg_friend);
			domainView.setText(Html.fromHtml(activity.getResources().getString(R.string.window_bpci_domain_friend, member.score) + place));
			
			togetherGroupView.setVisibility(View.GONE);
		}else{
			avatarView.setBackgroundResource(R.drawable.dialog_map_marker_avatar_bg_gfriend);
			domainView.setText(Html.fromHtml(activity.getResources().getString(R.string.window_bpci_domain_gfriend, member.score) + place));
			
			togetherGroupView.setText(activity.getString(R.string.window_together_group, togetherGroups));
			togetherGroupView.setVisibility(View.VISIBLE);
		}
		
		distanceView.setText(Html.fromHtml(activity.getResources().getString(R.string.window_distance, distance)));
	}
	
	/**
	 * Same as the three-argument bind, except the shared-groups line is always hidden whatever
	 * infoType is.
	 */
	public void bind(MatchResponse.MemberInfoList member, String distance) {

		this.memberId = member.userInfo.userId;
		
		imageLoader.displayImage(member.userInfo.avatar, avatarView, mobile.framework.utils.common.ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
		nameView.setText(member.userInfo.realName);

		String place = "";
		if (!StringUtils.isEmpty(member.userInfo.domain)) {
			place = " | " + member.userInfo.domain;
		}
		if(MatchFragment.INFO_TYPE_FRIEND.equals(infoType)){
			avatarView.setBackgroundResource(R.drawable.dialog_map_marker_avatar_bg_friend);
			domainView.setText(Html.fromHtml(activity.getResources().getString(R.string.window_bpci_domain_friend, member.score) + place));
		}else{
			avatarView.setBackgroundResource(R.drawable.dialog_map_marker_avatar_bg_gfriend);
			domainView.setText(Html.fromHtml(activity.getResources().getString(R.string.window_bpci_domain_gfriend, member.score) + place));
		}
		
		// Hidden explicitly because a reused dialog may still show the line from an earlier
		// three-argument bind.
		togetherGroupView.setVisibility(View.GONE);
		
		distanceView.setText(Html.fromHtml(activity.getResources().getString(R.string.window_distance, distance)));
	}

	public void close() {
		this.dismiss();
	}

	public void setSelectListener(SelectListener listener) {
		this.selectListener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.marker_dialog_dismiss:
			this.dismiss();
			break;
		// Requires setSelectListener to have been called beforehand. The dialog stays open after
		// the member is chosen.
		case R.id.marker_dialog_check:
			selectListener.onSelect(memberId);
			break;
		}
	}

}
