package com.rennovex.matchup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.bean.VisitorDataEntity;

import java.util.Collection;
import java.util.List;

import mobile.framework.utils.common.DateUtils;
import mobile.framework.utils.common.ImageOptionsUtil;

/**
 * Visitor rows over the caller's list, changed in place by addAll and clear.
 */
public class VisitorListAdapter extends BaseAdapter {

    private List<VisitorDataEntity> visitors;
    private Context context;

    public VisitorListAdapter(Context context, List<VisitorDataEntity> visitors) {
        this.context = context;
        this.visitors = visitors;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, though addAll and clear need a non-null list.
        if (visitors != null && visitors.size() > 0) {
            return visitors.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return visitors.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public void addAll(Collection<? extends VisitorDataEntity> visitorDataEntities){
        visitors.addAll(visitorDataEntities);
        notifyDataSetChanged();
    }

    public void clear(){
        visitors.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visitors_listview, parent, false);
            convertView.setTag(new VisitorViewHolder(convertView));
        }
        VisitorViewHolder holder = (VisitorViewHolder) convertView.getTag();
        VisitorDataEntity bean = visitors.get(position);
        // getVisitorBasicInfo must be non-null for the name, job and avatar.
        holder.nameText.setText(bean.getVisitorBasicInfo().getRealName());
        // A date DateUtils cannot format is only logged, so one bad date does not stop the row;
        // the date text then stays as it was.
        try {
            holder.dateText.setText(DateUtils.formatDate(bean.getVisitDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.jobText.setText(bean.getVisitorBasicInfo().getJobTitle());
        ImageLoader.getInstance().displayImage(bean.getVisitorBasicInfo().getAvatar(), holder.avatar,
                ImageOptionsUtil.getDisplayOptions(R.drawable.common_avatar_default));
        return convertView;
    }

    private static class VisitorViewHolder{
        ImageView avatar;
        TextView nameText;
        TextView dateText;
        TextView jobText;

        public VisitorViewHolder(View item){
            avatar = (ImageView) item.findViewById(R.id.img_vavatar);
            nameText = (TextView) item.findViewById(R.id.name_text);
            jobText = (TextView) item.findViewById(R.id.profession_text);
            dateText = (TextView) item.findViewById(R.id.date_text);
        }
    }
}
