package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 城市列表点击事件监听
 */
class ChangeHometownItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeHometownActivity activity;

    ChangeHometownItemClickListener(ChangeHometownActivity paramChangeHometownActivity) {
        this.activity = paramChangeHometownActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position != 0) {
            // Row positions are shifted by one because of the header, so position 3 picks
            // cities index 2. Name and id are stored together.
            this.activity.city = this.activity.cities.get(position - 1).name;
            this.activity.regionId = this.activity.cities.get(position - 1).proId;
            this.activity.currentCityText.setText(this.activity.city);
        }
    }
}
