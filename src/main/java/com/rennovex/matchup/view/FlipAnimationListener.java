package com.rennovex.matchup.view;

import android.view.View;
import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener{

	final FlipAnimator animator;
	
	FlipAnimationListener(FlipAnimator animator){
		this.animator = animator;
	}
	
	/**
	 * After the flip, when flipped, only backView of the three is shown. Otherwise frontChildView
	 * and frontView show and backView is hidden.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {
		// 动画结束后切换各View的显示状态
		if(animator.flipped){
			animator.frontView.setVisibility(View.GONE);
			animator.frontChildView.setVisibility(View.GONE);
			animator.backView.setVisibility(View.VISIBLE);
		}else{
			animator.frontView.setVisibility(View.VISIBLE);
			animator.frontChildView.setVisibility(View.VISIBLE);
			animator.backView.setVisibility(View.GONE);	
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
	
}
