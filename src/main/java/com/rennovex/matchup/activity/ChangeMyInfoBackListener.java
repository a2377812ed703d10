/*
 * Closes ChangeMyInfoActivity when the back button is clicked, without pushing anything to the
 * application.
 */
package com.rennovex.matchup.activity;

import android.view.View;

/**
 * 个人信息-返回按钮点击监听器
 */
class ChangeMyInfoBackListener implements View.OnClickListener {

    final ChangeMyInfoActivity activity;

    ChangeMyInfoBackListener(ChangeMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
