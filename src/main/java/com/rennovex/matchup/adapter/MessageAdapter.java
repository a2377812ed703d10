/*
 * Renders message rows on top of BaseListAdapter, which provides items, inflater and addAll.
 * getItemView first resets the recycled row, then picks its texts by the message's type value. For
 * type 1 with status 0, it shows an agree button that carries the message in its tag. A tap on
 * that button goes through AcceptClickListener, which sends the seqid with "ACCEPT" to the
 * OnActionListener and restyles the button through setAgreedStyle.
 */
package com.rennovex.matchup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.MatchHelperDataEntity;

import java.util.List;

import mobile.framework.utils.common.ImageOptionsUtil;

public class MessageAdapter extends BaseListAdapter<MatchHelperDataEntity> {

	private final String acceptKey = "ACCEPT";
	private final String denyKey = "DENY";
	private ImageLoader imageLoader;

	/**
	 * Package-private so AcceptClickListener can reach it; it must be set before any agree button
	 * is tapped.
	 */
	OnActionListener listener;

	public void setOnActionListener(OnActionListener listener) {
		this.listener = listener;
	}

	public interface OnActionListener {
		/**
		 * Receives the message's seqid and an action string; the click path in this package only
		 * sends "ACCEPT".
		 */
		public void onAction(int seqid, String action);
	}

	public MessageAdapter(Context context, ImageLoader imageLoader,
			List<MatchHelperDataEntity> list) {
		super(context, list);
		this.imageLoader = imageLoader;
	}

	/**
	 * Appends through the superclass's addAll.
	 */
	public void addData(List<MatchHelperDataEntity> list) {
		addAll(list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		MatchHelperDataEntity msg = items.get(position);

		MessageItemHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_match_helper_listview,
					parent, false);
			holder = new MessageItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageItemHolder) convertView.getTag();
		}

		// The avatar URL comes from the message's str3 field and loads with rounded options around
		// the square group drawable.
		imageLoader.displayImage(
				msg.getStr3(),
				holder.avatar,
				ImageOptionsUtil.getRoundedDisplayOptions(R.drawable.common_group_square_avatar, 10));
		
		// Reset before branching, because a recycled row may still show the button, join text and
		// name from another row.
		holder.agreeButton.setVisibility(View.GONE);
		holder.toJoinText.setVisibility(View.GONE);
		holder.nameText.setText("");
		

		// Each listed type value selects a fixed set of texts, and any other value shows str1 as
		// the prompt. promptText needs no reset above because every branch sets it.
		if (1 == msg.getType()) {
			holder.nameText.setText(msg.getTo());
			// Status 0 makes the button live, with white text on the button shape and the message
			// as its tag for AcceptClickListener; any other status gets the agreed style.
			if (msg.getStatus() == 0) {
				holder.agreeButton.setVisibility(View.VISIBLE);
				holder.agreeButton.setText("同意");
				holder.agreeButton.setTextColor(Color.WHITE);
				holder.agreeButton
						.setBackgroundResource(R.drawable.invite_friends_textview_shape);
				holder.agreeButton.setTag(msg);
				holder.agreeButton.setOnClickListener(new AcceptClickListener(this));
			} else {
				setAgreedStyle(holder.agreeButton);
			}
			// The join line shows the sender, fr, through message_from_who, and the prompt shows
			// str1 through message_join_postscript; both are parsed as HTML.
			holder.toJoinText.setVisibility(View.VISIBLE);
			holder.toJoinText.setText(Html.fromHtml(convertView.getContext().getResources().getString(R.string.message_from_who, msg.getFr())));
			holder.promptText.setText(Html.fromHtml(convertView.getContext().getResources().getString(R.string.message_join_postscript, msg.getStr1())));
		} else if (2 == msg.getType()) {
			holder.nameText.setText(msg.getFr());
			holder.promptText.setText(convertView.getContext().getResources().getString(R.string.message_agree_group));
		} else if (3 == msg.getType()) {
			holder.nameText.setText(msg.getFr());
			holder.promptText.setText(convertView.getContext().getResources().getString(R.string.message_dissolve_group));
		} else if (4 == msg.getType()) {
			holder.promptText.setText(Html.fromHtml(convertView.getContext().getResources().getString(R.string.message_out_group, msg.getFr())));
		} else if (5 == msg.getType()) {
			holder.promptText.setText(convertView.getContext().getResources().getString(R.string.message_refuse_group));
		} else if (6 == msg.getType()) {
			holder.promptText.setText(convertView.getContext().getResources().getString(R.string.message_notice_group));
		} else if (7 == msg.getType()) {
			holder.nameText.setText(msg.getFr());
			holder.promptText.setText(convertView.getContext().getResources().getString(R.string.message_reject_group));
		} else {
			holder.promptText.setText(msg.getStr1());
		}
		return convertView;
	}


	/**
	 * Used by getItemView and AcceptClickListener, so a tapped button takes the agreed style at
	 * once without a reload; it sets the view visible itself because the row reset hid it.
	 */
	void setAgreedStyle(TextView textView) {
		textView.setText(R.string.common_agree);
		textView.setTextColor(Color.GRAY);
		textView.setVisibility(View.VISIBLE);
		textView.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Looks up the five row views once per inflated row; being static, it holds no reference to
	 * the adapter.
	 */
	private static class MessageItemHolder  {
		public ImageView avatar; // 头像
		public TextView nameText; // 姓名
		public TextView promptText; //文字提示
		public TextView toJoinText; //加入群提示
		public TextView agreeButton; // 同意
		
		public MessageItemHolder(View convertView) {
			avatar = (ImageView)convertView.findViewById(R.id.item_group_avatar);
			nameText = (TextView)convertView.findViewById(R.id.item_group_name_text);
			promptText = (TextView)convertView.findViewById(R.id.item_group_prompt_text);
			toJoinText = (TextView)convertView.findViewById(R.id.item_group_to_join_text);
			agreeButton = (TextView)convertView.findViewById(R.id.item_group_argee);
		}
	}
}
