/*
 * Routes taps on MeFragment's menu grid to screens: positions 0 to 3 open invite by contacts,
 * visitors, feedback and settings from the fragment's current activity, and any other position
 * does nothing. These positions must stay in step with the order of the icon and label arrays in
 * MeFragment.
 */
package com.rennovex.matchup.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.activity.FeedBackActivity;
import com.rennovex.matchup.activity.InviteFriendsByContactsActivity;
import com.rennovex.matchup.activity.SettingsActivity;
import com.rennovex.matchup.activity.VisitorsActivity;

class MeGridItemClickListener implements AdapterView.OnItemClickListener {

    final MeFragment fragment;

    MeGridItemClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            InviteFriendsByContactsActivity.launch(fragment.getActivity());
        } else if (position == 1) {
            VisitorsActivity.launch(fragment.getActivity());
        } else if (position == 2) {
            FeedBackActivity.start(fragment.getActivity());
        } else if (position == 3) {
            SettingsActivity.launch(fragment.getActivity());
        }
    }
}
