/*
 * Opens the custom-value input row: it hides the add button, shows the row and focuses its text
 * field.
 */
package com.rennovex.matchup.activity;

import android.view.View;

/**
 * "Add custom field": shows the input row for a value of one's own.
 */
class ChangeStyleAddFieldClickListener implements View.OnClickListener {

    final ChangeStyleActivity activity;

    ChangeStyleAddFieldClickListener(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ChangeStyleOkClickListener swaps these two views back once a value is added.
        activity.addCustomField.setVisibility(View.GONE);
        activity.changeLayout.setVisibility(View.VISIBLE);
        activity.customEdit.requestFocus();
    }
}
