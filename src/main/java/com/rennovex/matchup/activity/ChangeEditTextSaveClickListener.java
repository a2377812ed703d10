/*
 * Validates the text typed in ChangeEditTextActivity when save is clicked and hands it to
 * uploadValue.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.util.ToastUtils;

class ChangeEditTextSaveClickListener implements View.OnClickListener {

    final ChangeEditTextActivity activity;

    ChangeEditTextSaveClickListener(ChangeEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing spaces are trimmed, so a value made only of spaces becomes empty.
        String value = activity.editText.getText().toString().trim();
        if (null == value) {
            return;
        }
        //如果是姓名应该先客户端验证
        if (1 == activity.typeId && value.isEmpty()) {
            // Only typeId 1 rejects an empty value here; every other typeId uploads an empty
            // string as it is.
            ToastUtils.showLong(activity.getApplicationContext(), "姓名不能为空哦");
            return;
        }

        // The result is set once the server accepts the value.
        activity.uploadValue(value);
    }
}
