/*
 * Holds the look of one menu button. The row layout reads it field by field when it builds a
 * TextView. Unset fields keep Java defaults, so a width of zero gives a zero-wide button.
 */
package com.rennovex.matchup.widget.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One menu item: a titled button of the given width in pixels, title size in sp.
 */
public class SwipeMenuItem {
    final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize;
    int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Resolves the string resource at once with the stored context. Later changes to resources do
     * not update the title.
     */
    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
