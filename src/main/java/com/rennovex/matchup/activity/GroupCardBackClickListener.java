/*
 * Finishes the group card activity when its back view is tapped. Unlike some other back listeners
 * here, it does not hide the keyboard.
 */
package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 
 * @ClassName: GroupCardBackClickListener
 * @Description: 返回点击监听器
 * 
 */
class GroupCardBackClickListener implements View.OnClickListener {

    final GroupCardActivity activity;

    GroupCardBackClickListener(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
