/*
 * Opens the profile of the visitor in the tapped row of VisitorsActivity.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.bean.VisitorDataEntity;

class VisitorItemClickListener implements AdapterView.OnItemClickListener {

    final VisitorsActivity activity;

    VisitorItemClickListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the adapter index, so the list must have no
        // header rows ahead of the items.
        VisitorDataEntity entity = (VisitorDataEntity) activity.adapter.getItem(position);
        ProfileActivity.launch(activity, entity.getVisitorBasicInfo().getUserid());
    }
}
