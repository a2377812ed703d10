/*
 * Save button of the tag editor: calls saveStyle on the activity, which builds and posts the
 * checked values.
 */
package com.rennovex.matchup.activity;

import android.view.View;

/**
 * "保存": posts the checked values.
 */
class ChangeStyleRightClickListener implements View.OnClickListener {

    final ChangeStyleActivity activity;

    ChangeStyleRightClickListener(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveStyle();
    }
}
