/*
 * Closes ChangeHometownActivity when its back control is clicked; no result is set here.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class ChangeHometownBackClickListener implements View.OnClickListener {
    final ChangeHometownActivity activity;

    ChangeHometownBackClickListener(ChangeHometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
