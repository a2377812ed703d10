/*
 * Turns the text typed in the custom row into a new selectable option and restores the row's
 * closed state.
 */
package com.rennovex.matchup.activity;

import android.view.View;

import mobile.framework.utils.common.KeyboardUtils;

/**
 * Adds the typed value as a checkbox in front, checked while fewer than five are, and closes the
 * input row. Custom values get ids from 1000 upward, apart from catalog and saved ones.
 */
class ChangeStyleOkClickListener implements View.OnClickListener {

    final ChangeStyleActivity activity;
    /**
     * Counts per listener instance: the first custom value gets 1000 and the next 1001. Catalog
     * ids are list indexes, so they stay below 1000 only while the catalog is shorter than that.
     */
    private int nextId = 1000;

    ChangeStyleOkClickListener(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String value = activity.customEdit.getText().toString().trim();
        // Empty or all-whitespace input returns early, leaving the input row open.
        if (value.isEmpty()) {
            return;
        }
        // The id is consumed even if the value duplicates an existing option, so each custom
        // checkbox keeps a distinct key.
        activity.addCheckBox(value, nextId++);
        activity.customEdit.setText("");
        activity.changeLayout.setVisibility(View.GONE);
        activity.addCustomField.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(activity, activity.customEdit);
    }
}
