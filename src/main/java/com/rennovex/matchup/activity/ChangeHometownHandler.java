/*
 * Turns message 1 into list setup for ChangeHometownActivity. The first time, while no adapter
 * exists, it builds the section indexer from the per-letter counts, adds the hot-city header, and
 * attaches the adapter with its pinned section header. Later messages only refresh the existing
 * adapter, and other message codes are ignored.
 */
package com.rennovex.matchup.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.HometownAdapter;
import com.rennovex.matchup.widget.MySectionIndexer;

class ChangeHometownHandler extends Handler {

    final ChangeHometownActivity activity;

    ChangeHometownHandler(ChangeHometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.cityAdapter == null) {
                    // Relies on letters and sectionIndices already being filled, so message 1 must
                    // only be sent after the counts are computed.
                    activity.sectionIndexer = new MySectionIndexer(activity.letters, activity.sectionIndices);
                    activity.addHotCityViews();
                    activity.cityAdapter = new HometownAdapter(activity.cities, activity.sectionIndexer, activity.getApplicationContext());
                    // The header is added before setAdapter and registered as not selectable.
                    activity.cityListView.addHeaderView(activity.headerView, null, false);
                    activity.cityListView.setAdapter(activity.cityAdapter);
                    activity.cityListView.setOnScrollListener(activity.cityAdapter);
                    activity.cityListView.setPinnedHeaderView(LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_change_hometown_header_layout,
                            activity.cityListView, false));
                } else {
                    if (activity.cityAdapter != null)
                        activity.cityAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
