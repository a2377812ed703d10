/*
 * Turns a tap on a swipe-menu button into a delete; the button index is not read, so every button
 * of a row does the same.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.bean.MatchHelperDataEntity;
import com.rennovex.matchup.widget.swipelistview.SwipeMenu;
import com.rennovex.matchup.widget.swipelistview.SwipeMenuListView;

class MatchHelperMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final MatchHelperActivity activity;
	
    MatchHelperMenuItemClickListener(MatchHelperActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The delete request is sent first, then the row is removed from the activity's list and
		// the adapter redrawn, so the row disappears without waiting for the server reply.
		MatchHelperDataEntity match = activity.messages.get(position);
		String seqid = String.valueOf(match.getSeqid());
		activity.deleteMessage(seqid);
		activity.messages.remove(position);
		activity.adapter.notifyDataSetChanged();
	}
}
