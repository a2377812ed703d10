package com.rennovex.matchup.activity;

import android.view.MotionEvent;
import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class DeleteGroupFriendsTouchListener implements View.OnTouchListener {

    final DeleteGroupFriendsActivity activity;

    DeleteGroupFriendsTouchListener(DeleteGroupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the list hides the keyboard; the list still handles the touch.
        KeyboardUtils.hideSoftInput(activity.getApplicationContext(), v);
        return false;
    }
}
