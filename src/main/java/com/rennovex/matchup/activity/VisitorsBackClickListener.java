/*
 * Closes VisitorsActivity when its back control is clicked, without setting any result.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class VisitorsBackClickListener implements View.OnClickListener {
    final VisitorsActivity activity;

    VisitorsBackClickListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
