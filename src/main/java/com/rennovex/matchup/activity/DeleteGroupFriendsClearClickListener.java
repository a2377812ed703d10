/*
 * Clears the member search box and hides the soft keyboard.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class DeleteGroupFriendsClearClickListener implements View.OnClickListener {

    final DeleteGroupFriendsActivity activity;

    DeleteGroupFriendsClearClickListener(DeleteGroupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Emptying the field brings the whole member list back through the query watcher.
        activity.queryEdit.getText().clear();
        // The application context and the clicked view are passed to the keyboard helper.
        KeyboardUtils.hideSoftInput(activity.getApplicationContext(), v);
    }
}
