/*
 * Shows a post's image URLs in a grid. ImageLoader loads each URL into its cell. The list passed
 * to setImagePaths is used directly, not copied, and the row's image click listener is built on
 * the same list.
 */
package com.rennovex.matchup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

	/**
	 * Starts empty, so the grid shows no cells until paths are set.
	 */
	public ArrayList<String> imagePaths = new ArrayList<String>();
	public ImageLoader imageLoader;

	public ImageGridAdapter(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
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

		// The image view is looked up once per inflated cell and kept in the tag.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_list_grid_img, parent, false);

			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.dynamic_add_img);

            convertView.setTag(viewHolder);
		}
		
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// Each bind reloads the cell's image from its path, so a recycled cell shows the right
		// image.
		imageLoader.displayImage(imagePaths.get(position), holder.imageView);

		return convertView;
	}

	class ViewHolder {
		public ImageView imageView;
	}

}
