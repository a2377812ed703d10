/*
 * Feeds group rows to a list view, reusing inflated rows through a GroupItemHolder kept in each
 * row's tag. Each row shows the group's name, member count, description and avatar. It also shows
 * an owner mark when the stored current user id equals the group's leaderId. setItems swaps the
 * list without notifying, so the caller must call notifyDataSetChanged; clear empties the list in
 * place and notifies.
 */
package com.rennovex.matchup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.GroupResponse;
import com.rennovex.matchup.analysis.GroupResponse.GroupInfo;
import com.rennovex.matchup.bean.UserInfo;

import java.util.ArrayList;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.StringUtils;

public class GroupListAdapter extends BaseAdapter {
	
	/**
	 * Starts empty, so getCount returns 0 before setItems is called.
	 */
	private ArrayList<GroupInfo> items = new ArrayList<GroupResponse.GroupInfo>(); 
	private ImageLoader imageLoader;
	
	public GroupListAdapter(ImageLoader imageLoader) {
		super();
		this.imageLoader = imageLoader;
	}
	
	/*设置数据*/
	public void setItems(ArrayList<GroupInfo> items) {
		// Keeps the caller's list reference, so a later clear() empties that same list.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids do not stay with a group when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupItemHolder holder;
		
		// A row is inflated and its five views looked up only when no recycled row is passed in.
		if (convertView == null) {
			holder = new GroupItemHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_layout, parent, false);
			
			/*获取item组件:头像, 名字,成员数,简介,是否是自己的群*/
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_group_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_group_name);
			holder.memberCountText = (TextView) convertView.findViewById(R.id.item_group_member);
			holder.descText = (TextView) convertView.findViewById(R.id.item_group_desc);
			holder.ownerMark = (ImageView) convertView.findViewById(R.id.item_group_myc);
			
			convertView.setTag(holder);
		}else {
			holder = (GroupItemHolder) convertView.getTag();
		}
		
		
		/*是否拥有者*/
		String currentUserId = UserInfo.getUserId(parent.getContext());
		// The current user id is the receiver, so a null leaderId just hides the mark. getUserId
		// must not return null here.
		if (currentUserId.equals(items.get(position).leaderId)) {
			// Visibility is set in both branches, so a recycled row never keeps another group's
			// mark.
			holder.ownerMark.setVisibility(View.VISIBLE);
		}else {
			holder.ownerMark.setVisibility(View.GONE);
		}
		/*设置数据*/
		holder.nameText.setText(items.get(position).name);
		// A missing or empty count is shown as 1 member.
		if (items.get(position).count == null || StringUtils.isEmpty(items.get(position).count)) {
			holder.memberCountText.setText(parent.getContext().getResources().getString(R.string.group_list_member_number, 1));
		} else {
			// Otherwise the count text from the group goes into the same format resource.
			holder.memberCountText.setText(parent.getContext().getResources().getString(R.string.group_list_member_number, items.get(position).count));
		}
		holder.descText.setText(items.get(position).desc);
		// Avatar loading is handed to the ImageLoader with rounded options built around the square
		// group drawable.
		imageLoader.displayImage(items.get(position).avatar, holder.avatar,
				ImageOptionsUtil.getRoundedDisplayOptions(R.drawable.common_group_square_avatar, 20));

		return convertView;
	}

	/**
	 * Empties the list in place and redraws; the list handed to setItems is emptied with it.
	 */
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
	
	class GroupItemHolder {
		public ImageView avatar; // 头像
		public TextView nameText; // 群组名
		public TextView memberCountText; // 成员数
		public TextView descText; // 描述
		public ImageView ownerMark; //群组是否属于自己
	}
}
