package com.rennovex.matchup.activity;

import android.view.View;

/**
 * Each option is bound to a fixed index into hotCities. A click copies that entry's name and id
 * into the activity and shows the name.
 */
class ChangeHometownOptionClickListener implements View.OnClickListener {
    final int position;
    final ChangeHometownActivity activity;

    ChangeHometownOptionClickListener(ChangeHometownActivity paramChangeHometownActivity, int position) {
        this.activity = paramChangeHometownActivity;
        this.position = position;
    }

    public void onClick(View paramView) {
        this.activity.city = this.activity.hotCities.get(this.position).name;
        this.activity.regionId = this.activity.hotCities.get(this.position).proId;
        this.activity.currentCityText.setText(this.activity.city);
    }
}
