/*
 * Handles the back tap on the company address page. It finishes the activity and then hides the
 * soft keyboard for the tapped view, using the application context.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

/**
 * 
 * @ClassName: ChangeCompanyAddressBackClickListener
 * @Description: 返回点击的监听器（关闭当前页面、隐藏键盘）
 * 
 */
class ChangeCompanyAddressBackClickListener implements View.OnClickListener {

    final ChangeCompanyAddressActivity activity;

    ChangeCompanyAddressBackClickListener(ChangeCompanyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules the teardown, so the keyboard call below still runs.
        activity.finish();
        // 隐藏键盘
        KeyboardUtils.hideSoftInput(activity.getApplicationContext(), v);
    }

}
