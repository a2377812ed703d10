/*
 * Guards the submit button of RegisterInputInfoActivity by checking the name field before submit
 * is called. Only the name is checked here; any other input is left to submit.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.ToastUtils;

import mobile.framework.utils.common.StringUtils;

class RegisterInfoSubmitClickListener implements View.OnClickListener {

    final RegisterInputInfoActivity activity;

    RegisterInfoSubmitClickListener(RegisterInputInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty name shows a toast and stops here. submit() runs only when the field has
        // text.
        if (StringUtils.isEmpty(activity.nameEdit.getText().toString()))
            ToastUtils.show(activity, R.string.register_no_name);
        else
            activity.submit();

    }
}
