/*
 * Button handler for SettingsActivity's versionDialog. The dialog must already exist when the
 * click arrives, because it is read without a null check.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class SettingsVersionDismissClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsVersionDismissClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only closes the version dialog, and no other state changes here.
        activity.versionDialog.dismiss();
    }
}
