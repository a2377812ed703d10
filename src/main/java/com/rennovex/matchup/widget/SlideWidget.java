/*
 * Turns a finished vertical swipe on one view into an animated height change, so the view opens on
 * a downward swipe and closes on an upward one. setTarget must come before any touch: it installs
 * this object as the view's touch listener, and the animation writes the target's layout params.
 * The open flag flips as soon as a slide starts. The listener is told right after the animation
 * starts, not when it ends.
 */
package com.rennovex.matchup.widget;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Slides a target view open or closed: a vertical drag (down opens) animates its height between
 * the closed and the open size, then tells the listener. Taps are left to the target's own click
 * handling.
 */
public class SlideWidget implements View.OnTouchListener {

    public enum SlideDirection {
        vertical
    }

    public interface SlideListener {
        void onSlide(View v);
    }

    private final int openSize;
    private final int closedSize;
    private int duration;
    private View target;
    private SlideListener listener;
    private boolean open;
    private float downPosition;

    public SlideWidget(int openSize, int closedSize, SlideDirection direction, int duration) {
        this.openSize = openSize;
        this.closedSize = closedSize;
        this.duration = duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTarget(View target) {
        this.target = target;
        target.setOnTouchListener(this);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen Y, so the target's own resizing while the finger is down does not change the
        // measured distance.
        float position = event.getRawY();
        // Moves are ignored; only the down and up points decide. With the row closed, a touch slop
        // of 16 and a 50px downward swipe, (true) != (false) holds, so it opens. The same swipe on
        // an open view fails the test and does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPosition = position;
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(position - downPosition) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()
                && (position > downPosition) != open) {
            slide(position > downPosition);
            // Consuming the up keeps a swipe from also counting as a click. Every other event
            // returns false and goes on to the view's own handling.
            return true;
        }
        return false;
    }

    private void slide(boolean toOpen) {
        open = toOpen;
        // Always animates the full range between the two sizes, starting from the end that matches
        // the previous state.
        ValueAnimator animator = ValueAnimator.ofInt(open ? closedSize : openSize, open ? openSize : closedSize);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = target.getLayoutParams();
                // Each frame writes the new height back through setLayoutParams so the target is
                // laid out again.
                params.height = (Integer) animation.getAnimatedValue();
                target.setLayoutParams(params);
            }
        });
        animator.start();
        if (listener != null) {
            listener.onSlide(target);
        }
    }
}
