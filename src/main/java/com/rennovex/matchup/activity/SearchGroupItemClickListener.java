/*
 * Opens GroupIntroduceActivity for a clicked search result, passing the group and its joined
 * value, and then hides the keyboard tied to searchEdit.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.analysis.GroupResponse;

import mobile.framework.utils.common.KeyboardUtils;

class SearchGroupItemClickListener implements AdapterView.OnItemClickListener {

    final SearchGroupActivity activity;

    SearchGroupItemClickListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes result.groups directly, so the list must have no header rows. The
        // joined state is looked up by the group's id.
        GroupResponse.GroupInfo info = activity.result.groups.get(position);
        // For an item whose reply had no "joined" field, the value is an empty string, because
        // parse stores it with optString. It is null only when the id has no entry in the map.
        String joined = activity.result.joinedGroups.get(activity.result.groups.get(position).id);
        GroupIntroduceActivity.start(activity, info, joined);
        KeyboardUtils.hideSoftInput(activity, activity.searchEdit);
    }

}
