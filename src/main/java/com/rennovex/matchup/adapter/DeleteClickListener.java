/*
 * Forwards a tap on a post's delete icon to the adapter's deleteListener, passing that post's id.
 */
package com.rennovex.matchup.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;
    final String dynamicId;

    DeleteClickListener(DynamicListAdapter adapter, String dynamicId) {
        this.adapter = adapter;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteListener.onDelete(dynamicId);
    }
}
