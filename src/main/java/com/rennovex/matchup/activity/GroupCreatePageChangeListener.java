package com.rennovex.matchup.activity;

import android.support.v4.view.ViewPager;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.StringUtils;

/**
 * 
 * @ClassName: GroupCreatePageChangeListener
 * @Description: 创建群组，ViewPager翻页监听器
 * 
 */
class GroupCreatePageChangeListener implements ViewPager.OnPageChangeListener {

    final GroupCreateActivity activity;

    GroupCreatePageChangeListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps select in step with the visible page and relabels the right title button:
        // "下一步" on page 0, "完成" on page 1.
        if (arg0 == 0) {
            activity.select = 0;
            activity.titleBar.setRightTextViewText("下一步");
        } else if (arg0 == 1) {
            // A swipe to page 1 with no group name is sent back to page 0, and select
            // stays 0.
            if (StringUtils.isEmpty(activity.nameEdit.getText().toString())) {
                ToastUtils.show(activity, R.string.notice_not_input_groupname);
                activity.createPager.setCurrentItem(0);
            } else {
                activity.select = 1;
                activity.titleBar.setRightTextViewText("完成");
            }
        }
    }
}
