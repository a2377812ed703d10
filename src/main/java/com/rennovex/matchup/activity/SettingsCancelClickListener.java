/*
 * Dismisses the logout confirmation dialog held by SettingsActivity without logging out; the
 * dialog must already exist.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class SettingsCancelClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsCancelClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutDialog.dismiss();
    }
}
