package com.rennovex.matchup.activity;

class ProfileScoreRunnable implements Runnable {
	final ProfileActivity activity;
	
	ProfileScoreRunnable(ProfileActivity activity) {
		this.activity=activity;
	}

	@Override
    public void run() {
        // Steps halfMax up by one every 50 ms until it equals maxValue; a score at or below
        // halfMax is shown as it is.
        if (activity.maxValue > activity.halfMax) {
        	activity.halfMax = activity.halfMax + 1;
        	activity.qianliNumberText.setText(activity.halfMax + "");
        	activity.handler.postDelayed(this, 50);
        } else {
        	activity.qianliNumberText.setText(activity.maxValue + "");
        }
    }
}
