/*
 * Turns avatar load results into map markers on the thread that owns this handler. Each message
 * carries the downloaded bitmap, or null, in obj and the user id in its data bundle. The id
 * selects the marker view and info that MarkerOverlay.addMarker stored before it started the
 * loader thread. The view gets its score badge and either the round avatar or the name's first
 * character. It is then snapshotted into a marker icon and added to the owner's map, and the
 * owner's binder is told about the new marker.
 */
package com.rennovex.matchup.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.rennovex.matchup.R;
import com.rennovex.matchup.activity.main.MatchFragment;

class AvatarHandler extends Handler {

	final MarkerOverlay owner;

	AvatarHandler(MarkerOverlay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);

		// A null bitmap means the avatar could not be loaded, so the marker falls back to the grey
		// background with the name's first character.
		Bitmap btmp = (Bitmap) msg.obj;
		Bundle data = msg.getData();
		String userid = data.getString("userid");

		MarkerOverlay.MarkerInfo info = owner.markerInfos.get(userid);
		View view = owner.markerViews.get(userid);

		MarkerOptions opts = new MarkerOptions();
		opts.title(info.userId);
		opts.snippet(owner.infoType);

		TextView bpci = (TextView) view.findViewById(R.id.marker_bpci);
		if ("0".equals(info.bpci)) {
			bpci.setVisibility(View.GONE);
		} else {
			bpci.setText(info.bpci);
			if(MatchFragment.INFO_TYPE_FRIEND.equals(owner.infoType)){
				bpci.setBackgroundResource(R.drawable.match_bpci_firend_color_ico);
			}
		}

		ImageView markerView = (ImageView) view.findViewById(R.id.marker_bg);
		ImageView avatarView = (ImageView) view.findViewById(R.id.group_marker_avatar);
		avatarView.setVisibility(View.VISIBLE);

		if (btmp == null) {
			avatarView.setVisibility(View.GONE);
			markerView.setImageResource(R.drawable.marker_location_bg_g);
			TextView textView = (TextView) view.findViewById(R.id.group_member_name);
			textView.setText(owner.firstChar(info.name));
		} else {
			markerView.setImageResource(R.drawable.marker_location_bg_w);
			btmp = mobile.framework.utils.common.ImageOptionsUtil.scaleBitmap(btmp,
					mobile.framework.utils.common.KeyboardUtils.dip2px(owner.context, 35.0f), mobile.framework.utils.common.KeyboardUtils.dip2px(owner.context, 35.0f));
			btmp = mobile.framework.utils.common.ImageOptionsUtil.toRoundBitmap(btmp);
			avatarView.setImageBitmap(btmp);
		}
		// fromView snapshots the view as it is at this moment, so every text, visibility and image
		// change must come before this line.
		opts.icon(BitmapDescriptorFactory.fromView(view)).draggable(true);

		// LatLng takes latitude first. A non-numeric coordinate string makes Double.valueOf throw,
		// and empty coordinates add no marker and never reach the binder.
		if (info != null && !mobile.framework.utils.common.StringUtils.isEmpty(info.longitude) && !mobile.framework.utils.common.StringUtils.isEmpty(info.latitude)) {
			double longitude = Double.valueOf(info.longitude);
			double latitude = Double.valueOf(info.latitude);
			opts.position(new LatLng(latitude, longitude));

			Marker marker = owner.map.addMarker(opts);

			owner.markerBinder.onBind(marker, info.userId);
		}
	}
}
