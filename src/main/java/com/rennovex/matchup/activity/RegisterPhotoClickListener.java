/*
 * Selects one of the candidate avatar images in RegisterInputInfoActivity. The clicked view's
 * bitmap and URL become the avatar, every other candidate is blanked, and the clicked one shows a
 * translucent overlay.
 */
package com.rennovex.matchup.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.rennovex.matchup.R;

class RegisterPhotoClickListener implements View.OnClickListener {

    final RegisterInputInfoActivity activity;

    RegisterPhotoClickListener(RegisterInputInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = (ImageView) v;
        Bitmap bitmap = activity.bitmapMap.get(imageView);
        activity.avatarUrl = activity.urlMap.get(imageView);
        activity.avatarView.setImageBitmap(bitmap);
        // Clearing the other candidates leaves the clicked view as the only one still showing
        // anything.
        for (ImageView iv : activity.bitmapMap.keySet()) {
            if (iv != imageView)
                iv.setImageBitmap(null);
        }
        imageView.setImageResource(R.drawable.create_group_img_translucent);
    }
}
