package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.StringUtils;

/**
 * 
 * @ClassName: GroupCreateNextClickListener
 * @Description: 创建群组节目标题栏右侧点击监听器
 * 
 */
class GroupCreateNextClickListener implements View.OnClickListener {

    final GroupCreateActivity activity;

    GroupCreateNextClickListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentPage == 0) { // 群组名页
            // A blank group name keeps the user on the first page and shows a notice.
            if (StringUtils.isEmpty(activity.nameEdit.getText().toString())) {
                ToastUtils.show(activity.getApplicationContext(), R.string.notice_not_input_groupname);
            } else {
                activity.createPager.setCurrentItem(1);
            }
        } else { // 群简介页
            // desc必须填写
            if (StringUtils.isEmpty(activity.descEdit.getText().toString())) {
                ToastUtils.show(activity.getApplicationContext(), R.string.notice_not_input_desc);
                return;
            }

            // hasGroupData separates editing an existing group from creating a new one.
            if (activity.hasGroupData()) { // 修改数据
                // 把修改群名称和基本信息进行提交
                activity.submitUpdate();
            } else {
                // A successful create reply sets created to true, so a second tap cannot
                // submit the same group again.
                if (!activity.created) { // 提交创建
                    // 把群组生成信息进行提交
                    activity.submitCreate();
                }
            }
        }
    }

}
