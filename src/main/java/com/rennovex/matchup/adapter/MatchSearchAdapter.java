/*
 * Lists members found by a search and highlights the current keyword, through
 * StringUtils.highlight, in each row's name, teams, company and domain. Rows are recycled through
 * a holder kept in the view tag. setMembers and setKeyword only store their values, so the caller
 * must notify the adapter afterwards for rows to be rebuilt with the new list and keyword.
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
import com.rennovex.matchup.analysis.MatchResponse;
import com.rennovex.matchup.analysis.MatchResponse.MemberInfoList;

import java.util.ArrayList;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.StringUtils;

public class MatchSearchAdapter extends BaseAdapter {
	private ArrayList<MemberInfoList> members = new ArrayList<MatchResponse.MemberInfoList>();
	private ImageLoader imageLoader;
	/**
	 * Null until setKeyword is called; it is passed unchanged to every highlight call.
	 */
	private String keyword;

	public void setMembers(ArrayList<MemberInfoList> members) {
		this.members = members;
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public MatchSearchAdapter(ImageLoader imageLoader) {
		super();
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

		MatchSearchItemHolder holder;

		if (convertView == null) {
			holder = new MatchSearchItemHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_search_friend_layout, parent, false);

			holder.avatar = (ImageView) convertView.findViewById(R.id.match_list_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.match_list_name);
			holder.domainText = (TextView) convertView.findViewById(R.id.match_list_domain);
			holder.companyText = (TextView) convertView.findViewById(R.id.match_list_company);
			holder.teamText = (TextView)convertView.findViewById(R.id.match_list_team);
			convertView.setTag(holder);
		} else {
			// A recycled row keeps its holder, and every view below is overwritten or hidden for
			// the new member.
			holder = (MatchSearchItemHolder) convertView.getTag();
		}

		MemberInfoList member = members.get(position);
		holder.nameText.setText(StringUtils.highlight(parent.getContext(), member.userInfo.realName, keyword));
		//所属组别
		String strTeams = "";
		// Joins associations, each followed by a comma, so ["A","B"] gives "A,B,"; associations
		// must be non-null for the for-each to run.
		for (String team : member.userInfo.associations) {
			strTeams += team + ",";
		}
		// An empty associations list leaves strTeams empty and hides the team line.
		if (StringUtils.isEmpty(strTeams)) {
			holder.teamText.setVisibility(View.GONE);
		} else {
			holder.teamText.setVisibility(View.VISIBLE);
			// Drops the final comma, turning "A,B," into "A,B", before the text goes into the
			// match_search_team resource.
			strTeams = strTeams.substring(0, strTeams.length() - 1);
			holder.teamText.setText(StringUtils.highlight(parent.getContext(),
					convertView.getContext().getResources().getString(R.string.match_search_team, strTeams), keyword));
		}
		//公司
		if (StringUtils.isEmpty(member.userInfo.company)) {
			// Visibility is set in both branches, so a recycled row does not keep another member's
			// company line.
			holder.companyText.setVisibility(View.GONE);
		}else {
			holder.companyText.setVisibility(View.VISIBLE);
			holder.companyText.setText(StringUtils.highlight(parent.getContext(), member.userInfo.company, keyword));
		}
		//名片域
		holder.domainText.setText(StringUtils.highlight(parent.getContext(),
				member.userInfo.domain, keyword));
		//头像
		imageLoader.displayImage(member.userInfo.avatar, holder.avatar,
				ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));

		return convertView;
	}

	class MatchSearchItemHolder {
		public ImageView avatar; // 头像
		public TextView nameText; // 姓名
		public TextView domainText; // 名片域
		public TextView teamText; // 标签
		public TextView companyText; // 公司
	}

}
