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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPage in step with the visible page and relabels the right title button:
        // "下一步" on page 0, "完成" on page 1.
        if (position == 0) {
            activity.currentPage = 0;
            activity.titleBar.setRightTextViewText("下一步");
        } else if (position == 1) {
            // A swipe to page 1 with no group name is sent back to page 0, and currentPage
            // stays 0.
            if (StringUtils.isEmpty(activity.nameEdit.getText().toString())) {
                ToastUtils.show(activity, R.string.notice_not_input_groupname);
                activity.createPager.setCurrentItem(0);
            } else {
                activity.currentPage = 1;
                activity.titleBar.setRightTextViewText("完成");
            }
        }
    }
}
