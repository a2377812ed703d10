package com.rennovex.matchup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.rennovex.matchup.R;

import java.util.ArrayList;

public class AddressSearchAdapter extends BaseAdapter {


    /**
     * Starts empty so getCount works before any search result is set.
     */
    private ArrayList<AddressItem> items = new ArrayList<AddressItem>();
    /**
     * Swaps the list by reference without notifying; call notifyDataSetChanged after. A null list
     * makes getCount throw.
     */
    public void setItems(ArrayList<AddressItem> items){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(null == convertView){
            AddressViewHolder viewHolder = new AddressViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_add_layout, parent, false);
            viewHolder.districtText = (TextView)convertView.findViewById(R.id.item_address_district);
            viewHolder.addressText = (TextView)convertView.findViewById(R.id.item_address_format);
            convertView.setTag(viewHolder);
        }
        // The tag is set only on first inflate; recycled rows reuse that holder.
        final AddressViewHolder viewHolder = (AddressViewHolder)convertView.getTag();
        viewHolder.districtText.setText(items.get(position).district);
        viewHolder.addressText.setText(items.get(position).address);
        return convertView;
    }

    class AddressViewHolder{
        public TextView districtText;
        public TextView addressText;
    }

    /**
     * Only district and address are shown in the row; the other fields are carried for the caller.
     */
    public static class AddressItem {
        public String city;
        public String district;
        public String address;
        public LatLonPoint point;
        public String name;
    }
}
