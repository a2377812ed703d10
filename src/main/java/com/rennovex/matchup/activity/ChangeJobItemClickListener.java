/*
 * Turns a tap in the job list into the chosen job. The value is stored in both selectedJob and job
 * and shown in jobText.
 */
package com.rennovex.matchup.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 更改职业-列表项的点击监听器
 */
class ChangeJobItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeJobActivity activity;

    ChangeJobItemClickListener(ChangeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes jobs directly, so the list must show that array in the same order and
        // with no extra rows.
        activity.selectedJob = activity.jobs[position];
        activity.job = activity.selectedJob;
        activity.jobText.setText(activity.selectedJob);
    }
}
