/*
 * Delete button: hands the removal of all ticked members to the adapter.
 */
package com.rennovex.matchup.activity;

import android.view.View;

/**
 * "删除": removes every ticked member from the group.
 */
class DeleteGroupFriendsDeleteClickListener implements View.OnClickListener {

    final DeleteGroupFriendsActivity activity;

    DeleteGroupFriendsDeleteClickListener(DeleteGroupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.deleteSelectedMembers();
    }
}
