/*
 * On save, copies the activity's activeCount into the application-wide MyApplication and then
 * closes the screen.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.base.MyApplication;

/**
 * 个人信息-保存按钮点击监听器
 */
class ChangeMyInfoSaveListener implements View.OnClickListener {

    final ChangeMyInfoActivity activity;

    ChangeMyInfoSaveListener(ChangeMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication myApplication = (MyApplication)activity.getApplicationContext();
        // A zero activeCount is skipped, so the stored application value stays as it was. A
        // non-zero value such as 2 overwrites it.
        if(activity.activeCount != 0){
            myApplication.setActiveCount(activity.activeCount);
        }
        activity.finish();
    }

}
