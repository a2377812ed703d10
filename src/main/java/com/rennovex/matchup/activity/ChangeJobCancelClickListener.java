/*
 * Closes the job-editing screen when tapped, with no request sent. A result already set by the
 * confirm listener still reaches the caller.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class ChangeJobCancelClickListener implements View.OnClickListener {

    final ChangeJobActivity activity;

    ChangeJobCancelClickListener(ChangeJobActivity paramChangeJobActivity) {
        this.activity = paramChangeJobActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }
}
