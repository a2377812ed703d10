/*
 * Forwards a tap on a post's praise area to the adapter's praiseListener with that post's id.
 */
package com.rennovex.matchup.adapter;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;
    final String dynamicId;

    PraiseClickListener(DynamicListAdapter adapter, String dynamicId) {
        this.adapter = adapter;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onClick(View v) {
        adapter.praiseListener.onPraise(dynamicId);
    }
}
