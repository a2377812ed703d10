/*
 * Loads one marker's avatar on a background thread, blocking until it is done, then posts the
 * bitmap and user id to the owner's handler so the marker is built on the handler's thread.
 */
package com.rennovex.matchup.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

class AvatarLoader extends Thread {

	MarkerOverlay.MarkerInfo info;
	final MarkerOverlay owner;

	AvatarLoader(MarkerOverlay owner, MarkerOverlay.MarkerInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		super.run();

		Bitmap btmp = owner.imageLoader.loadImageSync(info.avatarUrl);

		Message msg = new Message();
		msg.obj = btmp;
		Bundle data = new Bundle();
		data.putString("userid", info.userId);
		msg.setData(data);

		owner.handler.sendMessage(msg);
	}
}
