package com.rennovex.matchup.activity;

import com.android.volley.Response;
import com.rennovex.matchup.analysis.PostResponse;

class GroupDynamicResponseListener implements Response.Listener<String> {

    final GroupDynamicActivity activity;

    GroupDynamicResponseListener(GroupDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        PostResponse postResponse = PostResponse.fromJson(response);
        if (postResponse.errorCode == 0) {
            activity.adapter.setItems(postResponse.posts);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
