package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.util.ToastUtils;

/**
 * "提交": sends the feedback unless its text is empty.
 */
class FeedBackRightClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackRightClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.contentEdit.getText().toString().trim().isEmpty()) {
            ToastUtils.show(activity, "反馈内容不能为空哦");
            return;
        }
        activity.submitFeedback();
    }
}
