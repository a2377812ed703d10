/*
 * Hosts three profile-editing pages (card, contact and match info) in a ViewPager, each built from
 * the same stored profile snapshot. The title bar's back and save buttons and the three tabs are
 * wired to listeners that share pager and activeCount. Sub-editors return their results to this
 * activity, and onActivityResult counts each return and passes it to every attached page.
 */
package com.rennovex.matchup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rennovex.matchup.R;
import com.rennovex.matchup.adapter.FragmentListPagerAdapter;
import com.rennovex.matchup.base.BaseActivity;
import com.rennovex.matchup.bean.UserInfoDataEntity;
import com.rennovex.matchup.fragments.BusinessCardFragment;
import com.rennovex.matchup.fragments.ContactInfoFragment;
import com.rennovex.matchup.fragments.MatchInfoFragment;
import com.rennovex.matchup.util.UserPreferences;
import com.rennovex.matchup.widget.CustomTitleBar;

import java.util.ArrayList;

/**
 * 编辑个人资料：名片信息、联系方式、匹配信息三页
 */
public class ChangeMyInfoActivity extends BaseActivity {
	protected CustomTitleBar titleBar;
	ViewPager pager;
	/** 编辑页返回的次数，保存时交给MyApplication */
	int activeCount = 0;
	/**
	 * Page order here fixes the tab indexes: 0 is the card page, 1 is contact and 2 is match,
	 * matching the tab listeners set below.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public static Intent createIntent(Context context) {
		return new Intent(context, ChangeMyInfoActivity.class);
	}

	public static Intent createIntent(Context context, int type) {
		Intent intent = createIntent(context);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_my_info);
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("编辑资料");
		titleBar.setLeftLayoutVisibility(View.VISIBLE);
		titleBar.setLeftImageResource(R.drawable.common_back);
		titleBar.setLeftLayoutClickListener(new ChangeMyInfoBackListener(this));
		titleBar.setRightLayoutVisibility(View.VISIBLE);
		titleBar.setRightTextViewVisibility(View.VISIBLE);
		titleBar.setRightTextViewText("保存");
		titleBar.setRightLayoutClickListener(new ChangeMyInfoSaveListener(this));

		UserInfoDataEntity userInfo = UserPreferences.loadUserInfo(this);
		fragments.add(BusinessCardFragment.newInstance(userInfo));
		fragments.add(ContactInfoFragment.newInstance(userInfo));
		fragments.add(MatchInfoFragment.newInstance(userInfo));
		pager = (ViewPager) findViewById(R.id.change_info_viewpager);
		pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
		// With three pages, a limit of 2 keeps every page alive from any position, so every page
		// stays attached and can receive forwarded results.
		pager.setOffscreenPageLimit(2);
		findViewById(R.id.change_info_tab_card).setOnClickListener(new ChangeMyInfoTabClickListener(this, 0));
		findViewById(R.id.change_info_tab_contact).setOnClickListener(new ChangeMyInfoTabClickListener(this, 1));
		findViewById(R.id.change_info_tab_match).setOnClickListener(new ChangeMyInfoTabClickListener(this, 2));
	}

	/**
	 * 各页通过本Activity启动编辑页，结果转给已加载的页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Counted on every return, whatever the result code, including cancels.
		activeCount++;
		for (Fragment fragment : fragments) {
			// A page that is not attached yet is skipped. Each attached page receives every
			// result, so each page must filter by requestCode itself.
			if (fragment.isAdded()) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
