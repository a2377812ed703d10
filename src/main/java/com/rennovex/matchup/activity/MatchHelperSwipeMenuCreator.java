package com.rennovex.matchup.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.rennovex.matchup.R;
import com.rennovex.matchup.widget.swipelistview.SwipeMenu;
import com.rennovex.matchup.widget.swipelistview.SwipeMenuCreator;
import com.rennovex.matchup.widget.swipelistview.SwipeMenuItem;

class MatchHelperSwipeMenuCreator implements SwipeMenuCreator {

	final MatchHelperActivity activity;

	MatchHelperSwipeMenuCreator(MatchHelperActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called for each row, building a fresh single delete item every time. Width 180 and size 18
	 * are passed unchanged to SwipeMenuItem, so they are in its own units.
	 */
	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        // set item width
        deleteItem.setWidth(180);
        // set item title
        deleteItem.setTitle(R.string.common_delete);
        // set item title fontsize
        deleteItem.setTitleSize(18);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
	}

}
