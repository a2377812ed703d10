package com.rennovex.matchup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennovex.matchup.R;

/**
 * Grid of icon resource ids, with at most one cell highlighted.
 */
public class ProfileInfoGridAdapter extends BaseAdapter {

    private int[] icons;
    private LayoutInflater inflater;
    private Context context;
    /**
     * -1 highlights no cell.
     */
    private int selectedPosition = -1; //选中的位置

    public ProfileInfoGridAdapter(Context context, int[] icons) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int i) {
        // Items are their positions; callers map a position to its meaning themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProfileInfoViewHolder holder;
        if(view == null){
            view = inflater.inflate(R.layout.item_profile_info_gridview, parent, false);
            holder = new ProfileInfoViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ProfileInfoViewHolder) view.getTag();
        }

        // A resource id of 0 sets no image on this bind.
        if(icons[position] != 0 && icons != null){
            holder.icon.setImageResource(icons[position]);
        }

        // Both branches set the background, so a recycled cell never keeps an old highlight.
        if(selectedPosition == position){
            view.setBackgroundResource(R.drawable.icon_personal_info_gridview_bg);
        }else{
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    /**
     * Redraws every cell; pass -1 to clear the highlight.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    private static class ProfileInfoViewHolder{
        ImageView icon;

        public ProfileInfoViewHolder(View item){
            this.icon = (ImageView) item.findViewById(R.id.profile_img);
        }
    }
}
