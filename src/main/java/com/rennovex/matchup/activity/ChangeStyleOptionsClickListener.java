package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.CheckBox;

import com.rennovex.matchup.util.ToastUtils;

import java.util.List;

/**
 * Checkbox of a catalog option, keyed by its index in the option list: checking selects it (five
 * at most), unchecking drops it.
 */
class ChangeStyleOptionsClickListener implements View.OnClickListener {

    final ChangeStyleActivity activity;
    final int index;
    final List<String> options;

    ChangeStyleOptionsClickListener(ChangeStyleActivity activity, int index, List<String> options) {
        this.activity = activity;
        this.index = index;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        if (!checkBox.isChecked()) {
            activity.selectedValues.remove(index);
        } else if (activity.selectedValues.size() < 5) {
            activity.selectedValues.put(index, options.get(index));
        } else {
            checkBox.setChecked(false);
            ToastUtils.show(activity, "最多选择5项");
        }
    }
}
