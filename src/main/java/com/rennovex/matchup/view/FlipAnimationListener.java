package com.rennovex.matchup.view;

import android.view.View;
import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener{

	final FlipAnimator animator;
	
	FlipAnimationListener(FlipAnimator animator){
		this.animator = animator;
	}
	
	/**
	 * After the flip, when flipped, only fourthView of the three is shown. Otherwise secondView
	 * and thirdView show and fourthView is hidden.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {
		// 动画结束后切换各View的显示状态
		if(animator.flipped){
			animator.thirdView.setVisibility(View.GONE);
			animator.secondView.setVisibility(View.GONE);
			animator.fourthView.setVisibility(View.VISIBLE);
		}else{
			animator.thirdView.setVisibility(View.VISIBLE);
			animator.secondView.setVisibility(View.VISIBLE);
			animator.fourthView.setVisibility(View.GONE);	
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
	
}
