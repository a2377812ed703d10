package com.rennovex.matchup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.FriendListDataEntity;
import com.rennovex.matchup.widget.MySectionIndexer;
import com.rennovex.matchup.widget.PinnedHeaderListView;

import java.util.List;

import mobile.framework.utils.common.ImageOptionsUtil;

/**
 * Friend rows grouped by initial letter, with a section header pinned at the top while scrolling.
 */
public class FriendListAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private List<FriendListDataEntity> friends;

    private MySectionIndexer sectionIndexer;

    private Context context;


    private int pinnedPosition = -1;

    private LayoutInflater inflater;

    public FriendListAdapter(List<FriendListDataEntity> friends, MySectionIndexer sectionIndexer, Context context) {
        this.friends = friends;
        this.sectionIndexer = sectionIndexer;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clear(){
        friends.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {

        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendListViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_friends_listview,null);
            holder = new FriendListViewHolder();
            holder.groupTitle = (TextView) convertView
                    .findViewById(R.id.group_title);
            holder.friendName = (TextView) convertView
                    .findViewById(R.id.friend_name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.friends_list_avatar);
            convertView.setTag(holder);
        } else {
            holder = (FriendListViewHolder) convertView.getTag();
        }

        FriendListDataEntity bean = friends.get(position);
        // Only the first row of a section shows its letter title; e.g. if section B starts at row
        // 3, rows 4 and 5 hide it.
        int section = sectionIndexer.getSectionForPosition(position);
        int sectionStart = sectionIndexer.getPositionForSection(section);
        if (sectionStart == position) {
            holder.groupTitle.setVisibility(View.VISIBLE);
            holder.groupTitle.setText(bean.getInitialLetter());
        } else {
            holder.groupTitle.setVisibility(View.GONE);
        }
        holder.friendName.setText(bean.getUser().getRealName());
        ImageLoader.getInstance().displayImage(bean.getUser().getAvatar(), holder.avatar, ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView can move the pinned header; other list types ignore
        // scrolling here.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        int realPosition = position;
        // A negative position returns 0 before any section lookup.
        if (realPosition < 0
                || (pinnedPosition != -1 && pinnedPosition == realPosition)) {
            return 0;
        }
        pinnedPosition = -1;

        // State 2 marks the last row before the next section starts; e.g. next section at row 7
        // gives 2 for row 6. A next position of -1 means no later section, so the last section
        // always gets 1.
        int section = sectionIndexer.getSectionForPosition(realPosition);
        int nextSectionPosition = sectionIndexer.getPositionForSection(section + 1);
        if (nextSectionPosition != -1
                && realPosition == nextSectionPosition - 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int realPosition = position;
        int section = sectionIndexer.getSectionForPosition(realPosition);
        // Section -1 leaves the header's old title; entries of getSections must be Strings for the
        // cast.
        if (section != -1) {
            String title = (String) sectionIndexer.getSections()[section];
            TextView headerText = (TextView) header.findViewById(R.id.group_title);
            headerText.setText(title);
        }
    }

    public static class FriendListViewHolder {
        public ImageView avatar;
        public TextView groupTitle;
        public TextView friendName;

    }

}
