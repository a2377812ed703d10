/*
 * Fills a grid with member cells, each showing an avatar, name and job title. A mark is shown for
 * the member whose userId equals the id passed to setData. Cells are recycled through a
 * MemberItemHolder stored in the view tag. setData swaps the list and that id without notifying,
 * so the caller must call notifyDataSetChanged.
 */
package com.rennovex.matchup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.analysis.MatchResponse.MemberInfoList;

import java.util.ArrayList;

import mobile.framework.utils.common.ImageOptionsUtil;

public class MemberGridAdapter extends BaseAdapter {
	
	private ArrayList<MemberInfoList> members = new ArrayList<MatchResponse.MemberInfoList>();
	private ImageLoader imageLoader;
	private Activity activity;
	/**
	 * Compared against each member's userId; while it is null, no cell shows the mark.
	 */
	private String currentUserId;
	
	/*
	 * 设置数据
	 */
	public void setData(ArrayList<MemberInfoList> members, String currentUserId) {
		// Keeps the caller's list reference rather than a copy.
		this.members = members;
		this.currentUserId = currentUserId;
	}
	
	public MemberGridAdapter(ImageLoader imageLoader, Activity activity) {
		super();
		this.imageLoader = imageLoader;
		this.activity = activity;
	}

	
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberItemHolder holder;
		
		// A new cell is inflated and its four views looked up only when no recycled cell is passed
		// in.
		if (convertView == null) {
			holder = new MemberItemHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member_gird_layout, parent, false);
			
			/*获取item组件:头像,是否是群主,名字,职位*/
			holder.avatar = (ImageView) convertView.findViewById(R.id.group_member_avatar);
			holder.masterMark = (ImageView) convertView.findViewById(R.id.group_member_master);
			holder.nameText = (TextView) convertView.findViewById(R.id.group_member_name);
			holder.positionText = (TextView) convertView.findViewById(R.id.group_member_position);
			
			convertView.setTag(holder);
		}else {
			holder = (MemberItemHolder) convertView.getTag();
		}
		
		
		/*是否群主*/
		if (members.get(position).userInfo.userId.equals(currentUserId)) {
			// Both branches set visibility, so a recycled cell never keeps its earlier member's
			// mark; userInfo.userId must be non-null because equals is called on it.
			holder.masterMark.setVisibility(View.VISIBLE);
		}else {
			holder.masterMark.setVisibility(View.GONE);
		}
		//设置数据
		holder.nameText.setText(members.get(position).userInfo.realName);
		holder.positionText.setText(members.get(position).userInfo.jobTitle);
		// Avatar loading is handed to the ImageLoader with options built around the default avatar
		// drawable.
		imageLoader.displayImage(members.get(position).userInfo.avatar, holder.avatar,
				ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));

		return convertView;
	}

	
	class MemberItemHolder {
		public ImageView avatar; // 头像
		public ImageView masterMark; // 是否群主
		public TextView nameText; // 姓名
		public TextView positionText; // 职位
	}
}
