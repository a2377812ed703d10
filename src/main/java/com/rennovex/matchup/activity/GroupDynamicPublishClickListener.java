package com.rennovex.matchup.activity;

import android.view.View;

class GroupDynamicPublishClickListener implements View.OnClickListener {

    final GroupDynamicActivity activity;

    GroupDynamicPublishClickListener(GroupDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publish();
    }
}
