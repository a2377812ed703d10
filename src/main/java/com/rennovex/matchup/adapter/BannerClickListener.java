/*
 * A tap on the banner's last page ends the intro: it records that the first run is over, opens the
 * login chooser and finishes the hosting screen.
 */
package com.rennovex.matchup.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rennovex.matchup.activity.LoginChooseActivity;
import com.rennovex.matchup.util.ActivityStack;

import mobile.framework.utils.common.PrefsUtils;

class BannerClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;

	BannerClickListener( final BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		//第一次运行,下次不再显示引导页
		PrefsUtils.putInt(adapter.context, "isFirstRun", 1);
		Intent loginIntent = new Intent(adapter.context, LoginChooseActivity.class);
		adapter.context.startActivity(loginIntent);
		// adapter.context is cast here, so it must be an Activity; the login screen is started
		// before this one is finished.
		ActivityStack.getInstance().finishActivity((Activity) adapter.context);
	}
}
