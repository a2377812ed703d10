/*
 * Handles the back button of ChangeEditTextActivity: it closes the screen without setting a result
 * and then hides the soft keyboard through the clicked view.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class ChangeEditTextBackClickListener implements View.OnClickListener {

    final ChangeEditTextActivity activity;

    ChangeEditTextBackClickListener(ChangeEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        KeyboardUtils.hideSoftInput(activity.getApplicationContext(), v);
    }
}
