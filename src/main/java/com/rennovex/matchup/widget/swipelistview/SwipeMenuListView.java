/*
 * Adds a left-swipe menu to every row of a ListView by wrapping the caller's adapter and by
 * handling touches before the list does. The wrapper puts each row view in a RowLayout that places
 * the menu to the right of the content. dispatchTouchEvent decides on ACTION_MOVE whether the
 * gesture is a horizontal swipe, then scrolls that row itself and keeps those events from the
 * list. The down coordinates, touchRow and startScroll are shared by the events of one gesture,
 * and openRow carries the single open row from one gesture to the next.
 */
package com.rennovex.matchup.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left to reveal the menu the creator builds for them. A row stays
 * open when dragged past half its menu; touching another row closes it. Tapping a menu item
 * closes the row and reports the row position and the item index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private final int touchSlop;
    /**
     * The wrapped row under the finger at ACTION_DOWN, or null when the touch starts elsewhere. No
     * swipe can start while it is null.
     */
    private RowLayout touchRow;
    /**
     * At most one row is left open at a time.
     */
    private RowLayout openRow;
    private int touchPosition;
    private float downX;
    private float downY;
    /**
     * The row's scroll at ACTION_DOWN, so dragging an already open row continues from where it is.
     */
    private int startScroll;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only ever holds the wrapper. Counts, items and ids pass through to the caller's
        // adapter unchanged.
        super.setAdapter(new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives -1 off any row. getChildAt then returns null, as it does
                // for an index out of range, so touchRow becomes null. Header and footer views are
                // not RowLayouts and also give null.
                touchPosition = pointToPosition((int) downX, (int) downY);
                View row = getChildAt(touchPosition - getFirstVisiblePosition());
                touchRow = row instanceof RowLayout ? (RowLayout) row : null;
                // Touching a different row snaps the open one shut with no animation. Touching the
                // open row keeps it open, so the finger can drag it or tap its menu.
                if (openRow != null && openRow != touchRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                // Decided once per gesture. dx is positive when the finger moves left. With a slop
                // of 16, moving 20px left and 5px down starts a swipe. Moving 20px left and 30px
                // down does not.
                if (!swiping && touchRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(touchPosition);
                    }
                    // The row and the list stop handling this gesture as a tap or a scroll.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Clamped to 0..menuWidth. With a 200px menu open (startScroll 200), moving
                    // the finger 50px right gives 150. Further right stops at 0. Returning true
                    // keeps the list from scrolling.
                    touchRow.scrollTo((int) Math.max(0, Math.min(touchRow.menuWidth(), startScroll + dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // More than half opens it. With a 200px menu, a scroll of 101 opens and 100
                    // closes, by integer division. The row then snaps to the end with no
                    // animation.
                    boolean open = touchRow.getScrollX() > touchRow.menuWidth() / 2;
                    touchRow.scrollTo(open ? touchRow.menuWidth() : 0, 0);
                    openRow = open ? touchRow : null;
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchPosition);
                    }
                    // Consuming the release keeps the swipe from reaching the row as a click.
                    return true;
                }
                break;
        }
        // Taps, vertical scrolls and touches on menu items inside an open row all go through the
        // list's normal handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wraps each row of the given adapter in a RowLayout with its menu.
     */
    private class MenuAdapter extends BaseAdapter {
        final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's change and invalidation so the list refreshes when
            // the caller's data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // BaseAdapter reports one view type, so every recycled view handed back is a RowLayout
            // made here.
            RowLayout row = (RowLayout) convertView;
            if (row == null) {
                // The menu is built only when a row is first made. A recycled row keeps its menu
                // for whatever item it shows next.
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new RowLayout(adapter.getView(position, null, parent), menu);
            } else {
                // The old content is offered for reuse, and it is swapped only when the wrapped
                // adapter returns a different view.
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    row.setContent(content);
                }
                // Closes a recycled row so a menu opened on one item does not show on another.
                row.scrollTo(0, 0);
            }
            // Updated on every bind, so a menu click reports the item the row shows now.
            row.position = position;
            return row;
        }
    }

    /**
     * The row's content at full width, with the menu laid out just right of it; scrolling the row
     * brings the menu in.
     */
    private class RowLayout extends ViewGroup {
        final SwipeMenu menu;
        final LinearLayout menuView;
        View content;
        int position;

        /**
         * Builds one centred TextView per menu item, in menu order, each as wide as its item and
         * as tall as the row.
         */
        RowLayout(View content, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView itemView = new TextView(getContext());
                itemView.setGravity(Gravity.CENTER);
                itemView.setBackgroundDrawable(item.background);
                itemView.setText(item.title);
                itemView.setTextSize(item.titleSize);
                itemView.setTextColor(item.titleColor);
                // Captured per item, because the click listener runs long after the loop ends.
                final int index = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the row before reporting. position is read at click time, so it
                        // is the row's latest binding.
                        scrollTo(0, 0);
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, RowLayout.this.menu, index);
                        }
                    }
                });
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
            // The content goes in at index 0, ahead of the menu.
            setContent(content);
        }

        void setContent(View view) {
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view, 0);
        }

        int menuWidth() {
            // Zero until the row is first measured, which clamps any swipe to zero.
            return menuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content gets the list's width spec and its own height rule. The menu then takes
            // as much width as its items ask for, at exactly the content's height.
            content.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row is as wide as the list and as tall as its content. The menu, off to the
            // right, adds nothing.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The menu starts at the row's right edge, so it is off screen at scrollX 0. With a
            // 1080px row and a 200px menu, it sits at 1080..1280, and a scroll of 200 shows all of
            // it.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }
}
