package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 
 * @ClassName: GroupCardEditClickListener
 * @Description: 打开群组编辑页面的点击监听器
 * 
 */
class GroupCardEditClickListener implements View.OnClickListener {

    final GroupCardActivity activity;

    GroupCardEditClickListener(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until the group card has loaded, because the editor needs its enter method
        // type and number.
        if (activity.groupCard != null) {
            activity.startActivity(GroupCreateActivity.createIntent(activity.getApplicationContext(), activity.groupCard, activity.groupId, activity.groupCard
                    .getEntermethod().getType(), activity.groupCard.getEntermethod().getNumber()));
        }
    }

}
