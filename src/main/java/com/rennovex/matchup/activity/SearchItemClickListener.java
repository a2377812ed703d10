package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.analysis.GroupResponse;

import mobile.framework.utils.common.KeyboardUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchGroupActivity activity;

    SearchItemClickListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes result.groups directly, so the list must have no header rows. The
        // avatar is looked up by the group's id.
        GroupResponse.GroupInfo info = activity.result.groups.get(position);
        String avatarUrl = activity.result.avatarUrls.get(activity.result.groups.get(position).id);
        GroupIntroduceActivity.start(activity, info, avatarUrl);
        KeyboardUtils.hide(activity, activity.searchEdit);
    }

}
