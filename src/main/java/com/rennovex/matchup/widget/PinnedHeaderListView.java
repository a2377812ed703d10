/*
 * Draws one extra header view over a ListView's rows and keeps it matched to the first visible
 * row. The header is never added as a child, so this view measures it, lays it out and draws it
 * itself. After every layout, configureHeaderView asks the adapter for the state of the first
 * visible row. The method is public so that callers can rerun it as the list scrolls.
 * headerVisible carries its decision to dispatchDraw.
 */
package com.rennovex.matchup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the current section's header pinned at its top; the next section's first
 * row pushes it up. The adapter says per row whether the header is hidden (0), shown (1) or
 * pushed up (2), and fills it in.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private PinnedHeaderAdapter adapter;
    private View headerView;
    private boolean headerVisible;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must implement PinnedHeaderAdapter or this cast throws. A null adapter stays
        // null, and configureHeaderView then does nothing.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The list does not measure views it does not hold, so the header is measured here
            // against the list's own specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Starts the header at the top, then lets configureHeaderView shift it for the current
            // row.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int position) {
        if (headerView == null || adapter == null) {
            return;
        }
        // the adapter counts its own rows; header views (the hot cities) come first
        position -= getHeaderViewsCount();
        int state = adapter.getPinnedHeaderState(position);
        headerVisible = state != 0;
        if (!headerVisible) {
            return;
        }
        int y = 0;
        View first = getChildAt(0);
        // Push-up only happens in state 2 while the first row ends above the header's bottom. With
        // a 40px header and the first row's bottom at 25, y is -15: the header sits 15px above the
        // top, and its visible part ends where the first row ends.
        if (state == 2 && first != null && first.getBottom() < headerView.getHeight()) {
            y = first.getBottom() - headerView.getHeight();
        }
        adapter.configurePinnedHeader(headerView, position, 255);
        // Only re-lays out when the offset changed, so repeated calls at the same offset skip
        // layout work.
        if (headerView.getTop() != y) {
            headerView.layout(0, y, headerView.getMeasuredWidth(), y + headerView.getMeasuredHeight());
        }
        // Repaints so dispatchDraw draws the header with its new content and offset.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so the header covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
