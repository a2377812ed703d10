package com.rennovex.matchup.activity;

import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

class FeedBackLeftClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackLeftClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        KeyboardUtils.hideSoftInput(activity, v);
    }
}
