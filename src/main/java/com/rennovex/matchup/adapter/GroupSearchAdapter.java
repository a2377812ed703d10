package com.rennovex.matchup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.GroupSearchResult;

import mobile.framework.utils.common.ImageOptionsUtil;
import mobile.framework.utils.common.StringUtils;

public class GroupSearchAdapter extends BaseAdapter {
    /**
     * Default result so getCount has something to read before setResult.
     */
    private GroupSearchResult result = new GroupSearchResult();
    /**
     * Does not notify; call notifyDataSetChanged after setting.
     */
    public void setResult(GroupSearchResult result){
        this.result = result;
    }
    ImageLoader imageLoader;
    public GroupSearchAdapter(ImageLoader imageLoader){
        this.imageLoader = imageLoader;
    }
    @Override
    public int getCount() {
        return result.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return result.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(null == convertView){
            GroupViewHolder holder = new GroupViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_group_layout, parent, false);
            holder.icon = (ImageView)convertView.findViewById(R.id.item_group_icon);
            holder.joinedIcon = (ImageView)convertView.findViewById(R.id.item_group_joined);
            holder.nameText = (TextView)convertView.findViewById(R.id.item_group_name);
            holder.contentText = (TextView)convertView.findViewById(R.id.item_group_content);
            holder.memberCountText = (TextView)convertView.findViewById(R.id.item_group_member);
            convertView.setTag(holder);
        }
        GroupViewHolder holder = (GroupViewHolder)convertView.getTag();
        imageLoader.displayImage(result.groups.get(position).avatarUrl, holder.icon, ImageOptionsUtil.getRoundedDisplayOptions(R.drawable.common_group_square_avatar,20.0F));
        holder.nameText.setText(result.groups.get(position).name);
        holder.contentText.setText(result.groups.get(position).content);
        // A missing or empty count is shown as 1 member, as in the group list.
        String count = result.groups.get(position).count;
        holder.memberCountText.setText(parent.getContext().getResources().getString(R.string.group_list_member_number, StringUtils.isEmpty(count) ? "1" : count));
        // joinedGroups maps a group id to a status string; any non-empty status shows the joined
        // icon, and a missing id hides it.
        String joinStatus = result.joinedGroups.get(result.groups.get(position).id);
        if(!StringUtils.isEmpty(joinStatus) && joinStatus!= null){
            holder.joinedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.joinedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class GroupViewHolder{
        public ImageView icon;
        public ImageView joinedIcon;
        public TextView nameText;
        public TextView contentText;
        public TextView memberCountText;
    }
}
