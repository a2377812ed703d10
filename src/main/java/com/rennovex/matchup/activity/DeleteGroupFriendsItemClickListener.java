package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.R;

/**
 * A tap anywhere on a row ticks or unticks its checkbox.
 */
class DeleteGroupFriendsItemClickListener implements AdapterView.OnItemClickListener {

    final DeleteGroupFriendsActivity activity;

    DeleteGroupFriendsItemClickListener(DeleteGroupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.findViewById(R.id.delete_checkbox).performClick();
    }
}
