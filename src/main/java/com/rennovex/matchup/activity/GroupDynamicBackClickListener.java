package com.rennovex.matchup.activity;

import android.view.View;

class GroupDynamicBackClickListener implements View.OnClickListener {

    final GroupDynamicActivity activity;

    GroupDynamicBackClickListener(GroupDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
