/*
 * Builds its content only when display is called: a translucent frame over the dialog, with the
 * guide image scaled to full width (aspect ratio kept) and placed picPositionY pixels from the
 * top. A tap anywhere on the frame dismisses it.
 */
package com.rennovex.matchup.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rennovex.matchup.R;

import mobile.framework.utils.common.PrefsUtils;

/**
 * First-use guide of the profile screen: the guide picture drawn from picPositionY (the info
 * grid's top) down. Showing it sets "profileFirst" to 0; a tap closes it.
 */
public class FullscreenDialog extends Dialog implements View.OnClickListener {
    /**
     * Used as a pixel top margin inside the dialog's own content area.
     */
    private final int picPositionY;

    public FullscreenDialog(Context context, int theme, int picPositionY) {
        super(context, theme);
        this.picPositionY = picPositionY;
    }

    public void display() {
        FrameLayout layout = new FrameLayout(getContext());
        // 0x99000000 is black at alpha 0x99, about 60% opaque, so the screen behind stays visible.
        layout.setBackgroundColor(0x99000000);
        layout.setOnClickListener(this);
        ImageView image = new ImageView(getContext());
        image.setImageResource(R.drawable.guide_profile);
        image.setAdjustViewBounds(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = picPositionY;
        layout.addView(image, params);
        setContentView(layout);
        // The flag is written before show, so it is cleared even if the dialog is closed at once.
        // Calling display again replaces the content with a new frame.
        PrefsUtils.putInt(getContext(), "profileFirst", 0);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
