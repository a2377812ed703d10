/*
 * Back button for the tag editor: closes it without uploading and hides the soft keyboard.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class ChangeStyleLeftClickListener implements View.OnClickListener {

    final ChangeStyleActivity activity;

    ChangeStyleLeftClickListener(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The keyboard is dismissed using the clicked view as the window anchor, after finish has
        // been requested.
        KeyboardUtils.hideSoftInput(activity, v);
    }
}
