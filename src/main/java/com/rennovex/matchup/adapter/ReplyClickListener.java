/*
 * Opens the reply box for a post, passing "0" as the reply-to user id.
 */
package com.rennovex.matchup.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;
    final String dynamicId;

    ReplyClickListener(DynamicListAdapter adapter, String dynamicId) {
        this.adapter = adapter;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onClick(View v) {
        adapter.showReplyBox(dynamicId,"0");
    }
}
