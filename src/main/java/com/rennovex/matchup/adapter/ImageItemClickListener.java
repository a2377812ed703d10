/*
 * Opens the image browser at the tapped grid cell, passing the post's whole URL list, so the
 * tapped index picks the same image the grid showed.
 */
package com.rennovex.matchup.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.rennovex.matchup.activity.ImageBrowserActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicListAdapter adapter;
    final ArrayList imageUrls;

    ImageItemClickListener(DynamicListAdapter adapter, ArrayList imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.context.startActivity(ImageBrowserActivity.newIntentAt(adapter.context, imageUrls, position));
    }
}
