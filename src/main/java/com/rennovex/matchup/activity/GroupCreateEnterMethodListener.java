/*
 * Maps the create page's join-method radio buttons to the activity's enterMethod code. The
 * question layout is shown only for the password option.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.view.MyRadioGroup;

/**
 * 
 * @ClassName: GroupCreateEnterMethodListener
 * @Description: 入群方式设置监听器
 * 
 */
class GroupCreateEnterMethodListener implements MyRadioGroup.OnCheckedChangeListener {

    final GroupCreateActivity activity;

    GroupCreateEnterMethodListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // Only these three ids change anything; any other checked id leaves enterMethod and the
        // layout's visibility unchanged.
        switch (checkedId) {
        case R.id.create_in_radiobtn_1: // 无需验证
            activity.enterMethod = "NOAUTH";
            activity.questionLayout.setVisibility(View.GONE);
            break;
        case R.id.create_in_radiobtn_2: // 输入口令
            // WORD is the one case that makes questionLayout visible; the other two cases hide it.
            activity.enterMethod = "WORD";
            activity.questionLayout.setVisibility(View.VISIBLE);
            break;
        case R.id.create_in_radiobtn_3: // 申请验证
            activity.enterMethod = "APPLY";
            activity.questionLayout.setVisibility(View.GONE);
            break;
        }
    }
}
