/*
 * Chooses where the welcome screen goes once its animation ends by sending a message to
 * WelcomeActivity's handler.
 */
package com.rennovex.matchup.activity;

import android.view.animation.Animation;

import mobile.framework.utils.common.PrefsUtils;

class WelcomeAnimationListener implements Animation.AnimationListener {

    final WelcomeActivity activity;

    WelcomeAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // A stored isFirstRun value of exactly 1 sends message 0; any other value sends message 1,
        // so the two branches depend only on this one preference.
        final int isFirstRun = PrefsUtils.getInt(activity.getApplicationContext(), "isFirstRun");
        if (isFirstRun == 1)
            activity.handler.sendEmptyMessage(0);
        else
            activity.handler.sendEmptyMessage(1);
    }
}
