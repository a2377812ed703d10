package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.adapter.ImageSelectAdapter;

/**
 * 点击添加按钮选择图片
 */
class GroupDynamicImageClickListener implements AdapterView.OnItemClickListener {

    final GroupDynamicActivity activity;

    GroupDynamicImageClickListener(GroupDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ImageSelectAdapter.ADD_IMAGE_TAG.equals(activity.imagePaths.get(position))) {
            activity.pickImage();
        }
    }
}
