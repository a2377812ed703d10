/*
 * Closes SettingsActivity when its back control is clicked; no result is set here.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
