package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 点击标题栏的“群动态”打开群动态
 */
class GroupMainPostsClickListener implements View.OnClickListener {

    final GroupMainActivity activity;

    GroupMainPostsClickListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(GroupDynamicActivity.createIntent(activity, activity.getIntent().getStringExtra("groupId")));
    }
}
