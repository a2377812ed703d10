/*
 * index selects both the preference key and the image from two parallel arrays, which must keep
 * the same order and length. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException in
 * showGuide.
 */
package com.rennovex.matchup.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rennovex.matchup.R;

import mobile.framework.utils.common.PrefsUtils;

/**
 * First-use guide over a whole screen: 0 match, 1 group, 2 group relation, 3 me. Showing it sets
 * the screen's pref to 0, so it shows once; a tap closes it.
 */
public class GuideDialog extends Dialog implements View.OnClickListener {
    private static final String[] prefKeys = {"matchFirst", "groupFirst", "grouprelationFirst", "meFirst"};
    private static final int[] images = {R.drawable.guide_match, 0, R.drawable.guide_group_relation, R.drawable.guide_me};
    private final int index;

    public GuideDialog(Context context, int theme, int index) {
        super(context, theme);
        this.index = index;
    }

    public void showGuide() {
        ImageView image = new ImageView(getContext());
        // The dark background sits on the image view itself, with the picture drawn over it. The
        // image is the whole content, so a tap anywhere reaches its listener.
        image.setBackgroundColor(0x99000000);
        image.setImageResource(images[index]);
        image.setOnClickListener(this);
        setContentView(image);
        // Cleared before show, so a guide that is closed at once still counts as seen.
        PrefsUtils.putInt(getContext(), prefKeys[index], 0);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
