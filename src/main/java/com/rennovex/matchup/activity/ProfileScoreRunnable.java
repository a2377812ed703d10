package com.rennovex.matchup.activity;

class ProfileScoreRunnable implements Runnable {
	final ProfileActivity activity;
	
	ProfileScoreRunnable(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
    public void run() {
        // Steps shownScore up by one every 50 ms until it equals targetScore; a score at or below
        // shownScore is shown as it is.
        if (activity.targetScore > activity.shownScore) {
        	activity.shownScore = activity.shownScore + 1;
        	activity.qianliNumberText.setText(activity.shownScore + "");
        	activity.handler.postDelayed(this, 50);
        } else {
        	activity.qianliNumberText.setText(activity.targetScore + "");
        }
    }
}
