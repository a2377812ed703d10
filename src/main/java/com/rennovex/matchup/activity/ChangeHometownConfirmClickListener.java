/*
 * Confirms the picked city in ChangeHometownActivity; nothing happens while no city has been
 * chosen.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;
import android.view.View;

class ChangeHometownConfirmClickListener implements View.OnClickListener {
    final ChangeHometownActivity activity;

    ChangeHometownConfirmClickListener(ChangeHometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.city.isEmpty())
            return;
        // For type 14 the activity uploads the hometown instead of closing here; every other type
        // returns the city name under "name" and finishes.
        if (activity.type != 14) {
            activity.setResult(activity.type, (new Intent()).putExtra("name", activity.city));
            activity.finish();
        } else {
            activity.setResult(14);
            activity.uploadHometown();
        }
    }
}
