package com.rennovex.matchup.activity;

import android.view.View;

class DeleteGroupFriendsLeftClickListener implements View.OnClickListener {

    final DeleteGroupFriendsActivity activity;

    DeleteGroupFriendsLeftClickListener(DeleteGroupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
