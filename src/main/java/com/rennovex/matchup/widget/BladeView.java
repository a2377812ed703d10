/*
 * Draws the 27 index characters in equal vertical slots and maps each touch's y position to one
 * slot. Callbacks fire on touch down and on moves, but only when the slot changes, so sliding
 * within one letter reports it once.
 */
package com.rennovex.matchup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar "#", A to Z. Touching or sliding over it reports each letter reached.
 */
public class BladeView extends View {

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    private static final String letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener listener;
    /**
     * Slot of the letter reported last, or -1 when no touch is active, so the first DOWN always
     * reports.
     */
    private int touched = -1;

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each baseline sits a quarter slot above its slot's bottom edge. At a height of 540px the
        // slot is 20px tall, and '#' is drawn at y 15.
        float height = (float) getHeight() / letters.length();
        for (int i = 0; i < letters.length(); i++) {
            canvas.drawText(letters.substring(i, i + 1), getWidth() / 2f, height * (i + 1) - height / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y as a fraction of the height, scaled to 27 slots. At a height of 540, y 105 gives 105 /
        // 540 × 27 = 5.25, which is index 5, 'E'.
        int index = (int) (event.getY() / getHeight() * letters.length());
        // Clamping covers drags above or below the view, where y is negative or past the height
        // and would otherwise index outside the string.
        index = Math.max(0, Math.min(letters.length() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touched && listener != null) {
                    listener.onItemClick(letters.substring(index, index + 1));
                }
                touched = index;
                break;
            // UP, CANCEL and other actions reset touched, so the next press reports its letter
            // even if it is the same one.
            default:
                touched = -1;
                break;
        }
        // Consuming every event is what keeps MOVE events arriving after DOWN.
        return true;
    }
}
