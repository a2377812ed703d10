/*
 * Builds match list rows for members. Each row has a score, avatar, name, an optional domain line
 * and, when both positions are known, the distance from the user's location to the member's
 * company address. The member's label picks the friend or non-friend backgrounds and the formatter
 * used for that distance. setData replaces the member list and userLocation together without
 * notifying, so the caller must call notifyDataSetChanged.
 */
package com.rennovex.matchup.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.main.MatchFragment;
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.analysis.MatchResponse.MemberInfoList;

import java.util.ArrayList;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.StringUtils;

public class MatchListAdapter extends BaseAdapter {
	/**
	 * May be null; then no row shows a distance.
	 */
	private LatLng userLocation;
	private Context context;
	/**
	 * Empty until setData is called, so the list shows no rows before then.
	 */
	private ArrayList<MemberInfoList> members = new ArrayList<MatchResponse.MemberInfoList>();
	private ImageLoader imageLoader;

	public void setData(ArrayList<MemberInfoList> members, LatLng userLocation) {
		this.userLocation  = userLocation;
		this.members = members;
	}

	public MatchListAdapter(Context context,ImageLoader imageLoader) {
		super();
		this.context = context;
		this.imageLoader = imageLoader;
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

		MatchListItemHolder holder;

		// A row is inflated only when none is recycled; the holder kept in the tag saves repeated
		// view lookups.
		if (convertView == null) {
			holder = new MatchListItemHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_list, parent, false);

			holder.avatar = (ImageView)convertView.findViewById(R.id.match_list_avatar);
			holder.nameText = (TextView)convertView.findViewById(R.id.match_list_name);
			holder.jobTitleText = (TextView)convertView.findViewById(R.id.match_list_jobtitle);
			holder.distanceText = (TextView)convertView.findViewById(R.id.match_list_distance);
			holder.bpciText = (TextView)convertView.findViewById(R.id.match_list_bpci);
			holder.bpciLayout = (RelativeLayout)convertView.findViewById(R.id.match_list_bpci_layout);

			convertView.setTag(holder);
		} else {
			holder = (MatchListItemHolder) convertView.getTag();
		}

		MemberInfoList member = members.get(position);

		// The score text is shown as it arrives on the member.
		holder.bpciText.setText(member.score);
		// Any label other than INFO_TYPE_FRIEND, including null, gets the non-friend styling,
		// since equals is called on the constant.
		if (MatchFragment.INFO_TYPE_FRIEND.equals(member.label)) {
			holder.avatar.setBackgroundResource(R.drawable.dialog_map_marker_avatar_bg_friend);
			holder.bpciLayout.setBackgroundResource(R.drawable.match_list_bpci_friend_bg);
		}else {
			holder.avatar.setBackgroundResource(R.drawable.dialog_map_marker_avatar_bg_gfriend);
			holder.bpciLayout.setBackgroundResource(R.drawable.match_list_bpci_gfriend_bg);
		}

		// Avatar loading is handed to the ImageLoader with options built around the default avatar
		// drawable.
		imageLoader.displayImage(member.userInfo.avatar, holder.avatar,
				ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
		
		holder.nameText.setText(member.userInfo.realName);//名片姓名

		if (StringUtils.isEmpty(member.userInfo.domain)) {//名片域
			// Hidden for an empty domain and made visible again otherwise, because the row may be
			// recycled.
			holder.jobTitleText.setVisibility(View.GONE);
		} else {
			holder.jobTitleText.setVisibility(View.VISIBLE);
			holder.jobTitleText.setText(member.userInfo.domain);
		}
		/*对方或自己的位置为空,不计算距离*/
		if (StringUtils.isEmpty(member.userInfo.companyAddress.latitude) || StringUtils.isEmpty(member.userInfo.companyAddress.longitude) || userLocation == null) {
			// A recycled row must not keep the previous member's distance.
			holder.distanceText.setText("");
		}else {
			/*计算距离*/
			double lat = Double.valueOf(member.userInfo.companyAddress.latitude);
			// Coordinates arrive as text. A non-numeric value makes Double.valueOf throw
			// NumberFormatException. companyAddress must be non-null.
			double lon = Double.valueOf(member.userInfo.companyAddress.longitude);
			// Both points go to AMapUtils.calculateLineDistance, which measures the straight-line
			// distance between them.
			LatLng latLng = new LatLng(lat, lon);
			String distanceLine = "0";
			if (userLocation != null) {
				// The same measured distance is formatted by formatDistance for friends and by
				// formatStrangerDistance for everyone else.
				if (MatchFragment.INFO_TYPE_FRIEND.equals(member.label)) {//好友
					distanceLine = StringUtils.formatDistance(AMapUtils.calculateLineDistance(userLocation, latLng));
				}else {//陌生人
					distanceLine = StringUtils.formatStrangerDistance(AMapUtils.calculateLineDistance(userLocation, latLng));
				}
			}

			// The formatted distance is placed into the window_distance resource and parsed as
			// HTML, so that resource may carry markup.
			holder.distanceText.setText(Html.fromHtml(context.getResources()
					.getString(R.string.window_distance, distanceLine)));
		}
		

		return convertView;
	}

	class MatchListItemHolder {
		public ImageView avatar; // 头像
		public TextView nameText; // 姓名
		public TextView jobTitleText; // 职位
		public TextView distanceText; // 距离
		public TextView bpciText; // BPCI
		public RelativeLayout bpciLayout;//bpci bg
	}

}
