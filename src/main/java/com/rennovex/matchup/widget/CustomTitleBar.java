/*
 * Builds its three children in the constructor and adds them to this RelativeLayout: the side
 * layouts are pinned to the left and right edges at full height, and the title is centred. Callers
 * reveal the sides with the visibility setters. The right text has a separate visibility of its
 * own, so both it and its layout must be made visible before it shows.
 */
package com.rennovex.matchup.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a left layout with an image (usually back), the title in the middle and a right
 * layout with a text. Both side layouts start hidden. The layout may give the title as
 * android:text and its colour as android:textColor (white by default).
 */
public class CustomTitleBar extends RelativeLayout {
    private final LinearLayout leftLayout;
    private final ImageView leftImage;
    private final TextView titleText;
    private final LinearLayout rightLayout;
    private final TextView rightText;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The values are read by position in this array, so index 0 is textColor and index 1 is
        // text. obtainStyledAttributes expects the ids in ascending order, which this order keeps.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text});
        int color = a.getColor(0, Color.WHITE);
        // getText returns null when the layout has no android:text, which leaves the title empty.
        CharSequence title = a.getText(1);
        // The values are copied into locals first, because the TypedArray must not be used after
        // recycle.
        a.recycle();
        // 12dp converted to pixels, used as the horizontal padding of both side layouts.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftLayout.setVisibility(GONE);
        leftImage = new ImageView(context);
        leftLayout.addView(leftImage);
        // Full parent height makes the whole left strip, not just the image, the target of its
        // click listener.
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setTextColor(color);
        titleText.setText(title);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar and not between the side layouts, so a long title can run under
        // them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightLayout.setVisibility(GONE);
        rightText = new TextView(context);
        rightText.setTextSize(16);
        rightText.setTextColor(color);
        // Hidden separately from its layout, so setRightLayoutVisibility(VISIBLE) on its own shows
        // an empty but clickable strip.
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        // Added after the title, so where the two overlap the right layout draws on top and
        // receives touches first.
        addView(rightLayout, rightParams);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * The listener sits on the layout, not on the image, so the padded area around the image
     * responds too.
     */
    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightTextViewVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setRightTextViewText(String text) {
        rightText.setText(text);
    }

    /**
     * The int overload looks up a string resource through TextView.setText(int).
     */
    public void setRightTextViewText(int resId) {
        rightText.setText(resId);
    }
}
