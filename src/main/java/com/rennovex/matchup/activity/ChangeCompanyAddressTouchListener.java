/*
 * Hides the soft keyboard as soon as the user drags across a view of ChangeCompanyAddressActivity.
 */
package com.rennovex.matchup.activity;

import android.view.MotionEvent;
import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class ChangeCompanyAddressTouchListener implements View.OnTouchListener {

    final ChangeCompanyAddressActivity activity;

    ChangeCompanyAddressTouchListener(ChangeCompanyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE)
            KeyboardUtils.hideSoftInput(activity, v);
        // Returning false leaves the event unconsumed, so the touched view still scrolls or clicks
        // as usual.
        return false;
    }

}
