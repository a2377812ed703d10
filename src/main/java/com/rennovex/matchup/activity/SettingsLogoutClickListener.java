/*
 * Hands the logout click to SettingsActivity.logout; this listener keeps no state of its own.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class SettingsLogoutClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsLogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
