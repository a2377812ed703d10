/*
 * Places one marker per member on an AMap map. A member without an avatar URL gets a marker that
 * is built and added at once. For a member with a URL, the inflated view and info are stored under
 * the user id while an AvatarLoader thread fetches the image, and AvatarHandler finishes the
 * marker when the result arrives. In both cases the MarkerBindListener hears of each added marker,
 * so setMarkerBinder must be called before addMarker.
 */
package com.rennovex.matchup.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.main.MatchFragment;

import java.util.HashMap;

public class MarkerOverlay {

	ImageLoader imageLoader;

	Context context;

	AMap map;

	String infoType;

	public void setMarkerBinder(MarkerBindListener binder) {
		this.markerBinder = binder;
	}

	public static class MarkerInfo {
		public String userId;
		public String avatarUrl;
		public String longitude;
		public String latitude;
		public String bpci;
		public String name;
	}

	/**
	 * Keyed by user id and read by AvatarHandler. A second addMarker for the same id overwrites
	 * both entries, so every pending load for that id builds from the latest one.
	 */
	HashMap<String, View> markerViews = new HashMap<String, View>();
	HashMap<String, MarkerInfo> markerInfos = new HashMap<String, MarkerInfo>();

	Handler handler;

	public interface MarkerBindListener {
		public void onBind(Marker marker, String userId);
	}

	MarkerBindListener markerBinder;

	public MarkerOverlay(Context activity, AMap map, ImageLoader loader, String infoType) {
		
		// The no-argument Handler binds to the constructing thread's Looper. The overlay must
		// therefore be created on a thread that has one, and marker building runs on that thread.
		this.handler = new AvatarHandler(this);

		this.context = activity;
		this.map = map;
		this.imageLoader = loader;
		this.infoType = infoType;
	}

	public void addMarker(MarkerInfo markerInfo) {

		MarkerOptions opts = new MarkerOptions();
		opts.title(markerInfo.userId);
		opts.snippet(infoType);

		LayoutInflater inflater = LayoutInflater.from(context);

		View v = inflater.inflate(R.layout.marker_group_layout, null);

		if (mobile.framework.utils.common.StringUtils.isEmpty(markerInfo.avatarUrl)) {
			ImageView view = (ImageView) v.findViewById(R.id.marker_bg);
			view.setImageResource(R.drawable.marker_location_bg_g);

			TextView textView = (TextView) v.findViewById(R.id.group_member_name);
			textView.setText(firstChar(markerInfo.name));

			TextView bpci = (TextView) v.findViewById(R.id.marker_bpci);
			if ("0".equals(markerInfo.bpci)) {
				bpci.setVisibility(View.GONE);
			} else {
				bpci.setText(markerInfo.bpci);
				if(MatchFragment.INFO_TYPE_FRIEND.equals(infoType)){
					bpci.setBackgroundResource(R.drawable.match_bpci_firend_color_ico);
				}
			}

			opts.icon(BitmapDescriptorFactory.fromView(v)).draggable(true);

			// Empty coordinates skip both the marker and the binder, and non-numeric ones make
			// Double.valueOf throw.
			if (!mobile.framework.utils.common.StringUtils.isEmpty(markerInfo.longitude) && !mobile.framework.utils.common.StringUtils.isEmpty(markerInfo.latitude)) {
				double longitude = Double.valueOf(markerInfo.longitude);
				double latitude = Double.valueOf(markerInfo.latitude);
				opts.position(new LatLng(latitude, longitude));

				Marker marker = map.addMarker(opts);

				this.markerBinder.onBind(marker, markerInfo.userId);
			}

		} else {
			// 有头像时先异步加载头像，由handler生成标记
			markerViews.put(markerInfo.userId, v);
			markerInfos.put(markerInfo.userId, markerInfo);

			AvatarLoader loader = new AvatarLoader(this, markerInfo);
			loader.start();
		}
	}

	public void clearPending() {
		// Drops only results that are already queued. Threads that are still loading post later
		// and still add their markers.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Returns the first char of name, so "abc" gives "a"; a null or empty name gives an empty
	 * string.
	 */
	String firstChar(String name) {
		if (!mobile.framework.utils.common.StringUtils.isEmpty(name)) {
			return name.substring(0, 1);
		}
		return "";
	}
}
