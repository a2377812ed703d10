/*
 * Closes the soft keyboard while a touch drags over the view it is attached to. That view is
 * passed to hideSoftInput.
 */
package com.rennovex.matchup.activity;

import android.view.MotionEvent;
import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class SearchGroupTouchListener implements View.OnTouchListener {

    final SearchGroupActivity activity;

    SearchGroupTouchListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hide the keyboard on drag. Returning false keeps the event unconsumed, so scrolling
        // still works.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
            KeyboardUtils.hideSoftInput(activity, v);
        return false;
    }

}
