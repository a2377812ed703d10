/*
 * Backs an image picker grid. Each entry is either a local image path, decoded into a bitmap, or
 * the ADD_IMAGE_TAG marker, which draws the system add icon. The path list is replaced by
 * reference through setImagePaths.
 */
package com.rennovex.matchup.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennovex.matchup.R;

import java.util.ArrayList;

import mobile.framework.utils.common.ImageOptionsUtil;

public class ImageSelectAdapter extends BaseAdapter {

	public ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * An entry equal to this marker is drawn as the add slot instead of being decoded as a path.
     */
    public static final String ADD_IMAGE_TAG = "add_img";

	public ImageSelectAdapter() {

	}

	public void setImagePaths(ArrayList<String> imagePaths) {
		this.imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int i) {
		return imagePaths.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_img, parent, false);

			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.dynamic_add_img);

            convertView.setTag(viewHolder);
		}
		
		ViewHolder holder = (ViewHolder) convertView.getTag();

        // The add-slot entry is not decoded; it shows the add icon, also in a recycled view.
        if (!ADD_IMAGE_TAG.equals(imagePaths.get(position))) {
            // The bitmap is decoded from the path on every bind. Nothing is cached here.
            Bitmap bitmap = ImageOptionsUtil.decodeBitmap(imagePaths.get(position),2);
            holder.imageView.setImageBitmap(bitmap);
        } else {
            holder.imageView.setImageResource(android.R.drawable.ic_input_add);
        }

		return convertView;
	}

	class ViewHolder {
		public ImageView imageView;
	}

}
