/*
 * Shows a list of strings and highlights one selected row. The highlight is a light background
 * plus a visible marker view, and setSelectedPosition moves it.
 */
package com.rennovex.matchup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennovex.matchup.R;

import java.util.List;

public class DomainParentAdapter extends BaseListAdapter<String> {

    private static class ViewHolder {
        View labelView;
        TextView domainText;

        public ViewHolder(View labelView) {
            this.labelView = labelView.findViewById(R.id.item_label_view);
            this.domainText = (TextView) labelView.findViewById(R.id.domain_text);
        }
    }

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public DomainParentAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_change_domain_father_listview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.domainText.setText(items.get(position));

        // Both branches set the background and the marker, because recycled views keep the
        // previous row's look. INVISIBLE keeps the marker's space, so rows don't shift when the
        // selection moves.
        if (selectedPosition == position) {
            holder.domainText.setBackgroundColor(Color.parseColor("#f6f6f6"));
            holder.labelView.setVisibility(View.VISIBLE);
        } else {
            holder.domainText.setBackgroundColor(Color.WHITE);
            holder.labelView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The list is redrawn only when the position actually changes.
        if (selectedPosition != this.selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }


}
