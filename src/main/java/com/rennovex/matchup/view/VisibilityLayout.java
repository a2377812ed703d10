package com.rennovex.matchup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells its listener when it is shown or hidden.
 */
public class VisibilityLayout extends FrameLayout {

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visibility);
    }

    private OnVisibilityChangeListener listener;

    public VisibilityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (listener != null && changedView == this) {
            listener.onVisibilityChanged(visibility == VISIBLE);
        }
    }
}
