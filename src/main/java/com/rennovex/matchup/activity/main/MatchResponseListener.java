/*
 * Receives the match-data reply body, parses it into the fragment's response, then rebuilds map
 * and list members before collecting search data; refreshMembers needs response set first.
 */
package com.rennovex.matchup.activity.main;

import com.rennovex.matchup.analysis.MatchResponse;
import mobile.framework.utils.common.Logger;
import com.android.volley.Response;

class MatchResponseListener implements Response.Listener<String> {
    final MatchFragment fragment;

    MatchResponseListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug("share", "share-----match----result-------->" + response);
        fragment.response = MatchResponse.parse(response);
        fragment.refreshMembers();
        fragment.loadOtherMembers();
    }
}
