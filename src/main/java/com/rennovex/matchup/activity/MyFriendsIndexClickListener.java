/*
 * Jumps the friend list to the first row of the letter tapped in the side index bar.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.widget.BladeView;

class MyFriendsIndexClickListener implements BladeView.OnItemClickListener {
	final MyFriendsActivity activity;
	
    MyFriendsIndexClickListener(MyFriendsActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onItemClick(String clickedItem) {
        if (clickedItem != null) {
            // The place in this string is the section number: '#' is 0, 'A' is 1, so a tap on 'C'
            // gives section 3.
            int section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(clickedItem);
            int position = activity.sectionIndexer.getPositionForSection(section);
            // A -1 position or an empty adapter leaves the list where it is.
            if (position != -1) {
                if (activity.friendAdapter.getCount() != 0) {
                	activity.friendListView.setSelection(position);
                }
            }
        }
    }
}
