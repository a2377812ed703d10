package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 热门城市点击事件监听
 */
class ChangeHometownItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeHometownActivity activity;

    ChangeHometownItemClickListener(ChangeHometownActivity paramChangeHometownActivity) {
        this.activity = paramChangeHometownActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // position 0 is the list header
        if (paramInt != 0) {
            // Row positions are shifted by one because of the header, so position 3 picks
            // hotCities index 2. Name and id are stored together.
            this.activity.city = this.activity.hotCities.get(paramInt - 1).name;
            this.activity.regionId = this.activity.hotCities.get(paramInt - 1).proId;
            this.activity.currentCityText.setText(this.activity.city);
        }
    }
}
