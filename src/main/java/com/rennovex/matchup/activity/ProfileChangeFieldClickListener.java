/*
 * Opens the editor for the profile field selected on ProfileActivity, chosen by selectedIndex from
 * 0 to 9; any other index does nothing.
 */
package com.rennovex.matchup.activity;

import android.view.View;

class ProfileChangeFieldClickListener implements View.OnClickListener {
	final ProfileActivity activity;
	
	ProfileChangeFieldClickListener(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Index 0 opens ChangeSelectDomainActivity, 6 ChangeSchoolActivity, 8
		// ChangeHometownActivity and 9 ChangeCompanyAddressActivity; indexes 1 to 5 and 7 all open
		// ChangeStyleActivity and differ only in their number and label string.
		if (0 == activity.selectedIndex) {
			activity.startActivity(ChangeSelectDomainActivity.createIntent(activity.mActivity,
					4, 4));
		} else if (1 == activity.selectedIndex) {
			// Each ChangeStyleActivity call passes the same number as its second and last argument
			// with a label string between them; index 1 passes 17 twice.
			activity.startActivity(ChangeStyleActivity
					.createIntent(activity.mActivity, 17, "业务关键词",
							17));
		} else if (2 == activity.selectedIndex) {
			activity.startActivity(ChangeStyleActivity
					.createIntent(activity.mActivity, 18, "当前需求",
							18));
		} else if (3 == activity.selectedIndex) {
			activity.startActivity(ChangeStyleActivity.createIntent(activity.mActivity,
					19, "优势资源", 19));
		} else if (4 == activity.selectedIndex) {
			activity.startActivity(ChangeStyleActivity.createIntent(activity.mActivity,
					21, "关注领域", 21));
		} else if (5 == activity.selectedIndex) {
			activity.startActivity(ChangeStyleActivity.createIntent(activity.mActivity,
					11, "团体/组织", 11));
		} else if (6 == activity.selectedIndex) {
			activity.startActivity(ChangeSchoolActivity.createIntent(activity.mActivity, 15,
					15));
		} else if (7 == activity.selectedIndex) {
			activity.startActivity(ChangeStyleActivity.createIntent(activity.mActivity,
					20, "个人爱好", 20));
		}  else if (8 == activity.selectedIndex) {
			// The hometown editor gets a fixed label string as its third argument, with 14 passed
			// twice around it.
			activity.startActivity(ChangeHometownActivity
					.createIntentWithType(activity.mActivity, 14,
							"未填写", 14));
		} else if (9 == activity.selectedIndex) {
			activity.startActivity(ChangeCompanyAddressActivity.createIntentWithType(activity
					.mActivity, 6,
					6));
		}
	}
}
