/*
 * Handles a group search reply. It parses the text with GroupSearchResult, then on errCode 0 hands
 * the result to the activity's adapter and redraws the list.
 */
package com.rennovex.matchup.activity;

import android.view.Gravity;
import android.widget.Toast;

import com.rennovex.matchup.R;
import com.rennovex.matchup.analysis.GroupSearchResult;

import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class SearchGroupResponseListener implements Response.Listener<String> {

    final SearchGroupActivity activity;

    SearchGroupResponseListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        Logger.debug("share", "share------response: " + result);
        // The result is stored on the activity because item clicks read groups and avatarUrls from
        // it.
        activity.result = GroupSearchResult.parse(result);
        // On a non-zero or missing code, activity.result is still replaced, but the adapter keeps
        // its previous result and is not refreshed.
        if (activity.result.errorCode == 0) {
            activity.adapter.setResult(activity.result);
            // Without this notify, the ListView would keep drawing the rows from the previous
            // result.
            activity.adapter.notifyDataSetChanged();
            // A centered long toast appears only when a successful search returns no groups.
            if (activity.result.groups.size() == 0) {
                Toast toast = Toast.makeText(activity, R.string.common_searched_empty, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

}
