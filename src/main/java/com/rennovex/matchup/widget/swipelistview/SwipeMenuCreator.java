/*
 * Fills a fresh, empty menu. The menu carries no row position.
 */
package com.rennovex.matchup.widget.swipelistview;

/**
 * Fills the menu of one row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
