/*
 * Shows the full-screen guide dialog with a y offset taken from the profile's grid view. It must
 * run after gridView is laid out; before that, getLocationOnScreen does not give the grid's real
 * position.
 */
package com.rennovex.matchup.activity;

import com.rennovex.matchup.R;
import com.rennovex.matchup.util.DeviceInfo;
import com.rennovex.matchup.view.FullscreenDialog;

class ProfileGuideRunnable implements Runnable {
	final ProfileActivity activity;
	
	ProfileGuideRunnable(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
    public void run() {
        int[] location = new int[2] ;
        // location[0] is x and goes unused. Only location[1], the screen y, is read.
        activity.gridView.getLocationOnScreen(location);
        // Removes the status bar height from the screen y, e.g. 500 on screen with a 60 bar gives
        // 440.
        int picPositionY = location[1] - DeviceInfo.getStatusBarHeight(activity.mActivity);
        FullscreenDialog dialog = new FullscreenDialog(activity.mActivity, R.style.Dialog_Fullscreen, picPositionY);
        dialog.display();
    }
}
