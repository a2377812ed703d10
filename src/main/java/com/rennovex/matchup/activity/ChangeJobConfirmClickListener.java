/*
 * On confirm, sets result code 3 with the job under the "title" extra, then submits it. An empty
 * job does nothing, and nothing is sent.
 */
package com.rennovex.matchup.activity;

import android.content.Intent;
import android.view.View;

/**
 * 职业确定点击事件监听
 */
class ChangeJobConfirmClickListener implements View.OnClickListener {

	final ChangeJobActivity activity;

	ChangeJobConfirmClickListener(ChangeJobActivity paramChangeJobActivity) {
		this.activity = paramChangeJobActivity;
	}

	public void onClick(View paramView) {
		if (!this.activity.job.isEmpty()) {
			// The result is set before the upload starts, so it is delivered whenever the activity
			// finishes, including after a failed upload followed by cancel.
			this.activity.setResult(3, new Intent().putExtra("title", this.activity.job));
			this.activity.submitJob(this.activity.job);
		}
	}
}
