/*
 * Keeps the activity's selectedValues map in step with one checkbox, keyed by the option's id and
 * storing its text.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.CheckBox;

import com.rennovex.matchup.util.ToastUtils;

/**
 * Checkbox of a saved or custom value: checking selects it (five at most), unchecking drops it.
 */
class ChangeStyleOptionClickListener implements View.OnClickListener {

    final ChangeStyleActivity activity;
    final int id;
    final String tag;

    ChangeStyleOptionClickListener(ChangeStyleActivity activity, int id, String tag) {
        this.activity = activity;
        this.id = id;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        // CheckBox toggles itself before the click listener runs, so isChecked is already the new
        // state.
        if (!checkBox.isChecked()) {
            activity.selectedValues.remove(id);
        } else if (activity.selectedValues.size() < 5) {
            activity.selectedValues.put(id, tag);
        } else {
            // The toggle is undone so that the box matches the map, which was left unchanged.
            checkBox.setChecked(false);
            ToastUtils.show(activity, "最多选择5项");
        }
    }
}
