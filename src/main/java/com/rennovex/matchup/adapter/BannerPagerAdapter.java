/*
 * Pages a fixed list of ImageViews for the intro banner, adding and removing the same view objects
 * as pages come and go, and makes only the last page clickable.
 */
package com.rennovex.matchup.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter{
	private List<ImageView> views;
	Context context;
	public BannerPagerAdapter(List<ImageView> views,Context context) {
		super();
		this.views = views;
		this.context = context;
	}

	@Override
	public int getCount() {
		return views.size();
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		 // An identity check is enough because instantiateItem returns the page view itself as its
		 // key.
		 return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
		// Only the final page gets the listener; with three views that is position 2.
		if (position == (views.size() - 1)) {
			views.get(position).setOnClickListener(new BannerClickListener(BannerPagerAdapter.this));
		}
        return views.get(position);
	}

	
}
