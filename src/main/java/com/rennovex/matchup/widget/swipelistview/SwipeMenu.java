/*
 * Holds one row's menu items in order. The list reads the items directly, and an item's place in
 * the list is the index reported when it is clicked.
 */
package com.rennovex.matchup.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a row reveals when swiped left.
 */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
