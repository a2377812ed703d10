/*
 * Lets the user pick a group avatar from a set of preset image views. The tapped view's bitmap and
 * URL become the chosen avatar and fill the preview, and the other views are cleared.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.ImageView;

import com.rennovex.matchup.R;

/**
 * 
 * @ClassName: GroupCreateImageClickListener
 * @Description: 群组图像点击监听器
 * 
 */
class GroupCreateImageClickListener implements View.OnClickListener {

    final GroupCreateActivity activity;

    GroupCreateImageClickListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView theView = (ImageView) v;

        activity.avatarBitmap = activity.bitmapByView.get(theView);
        activity.avatarUrl = activity.urlByView.get(theView);
        activity.avatarView.setImageBitmap(activity.avatarBitmap);

        // Every other view in bitmapByView loses its image, and the tapped one is then drawn with
        // the translucent resource.
        for (ImageView view : activity.bitmapByView.keySet()) {
            if (view != theView) {
                view.setImageBitmap(null);
            }
        }

        theView.setImageResource(R.drawable.create_group_img_translucent);
    }

}
