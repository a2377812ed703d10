package com.rennovex.matchup.view;

import android.view.View;
import android.view.animation.Animation;

import com.rennovex.matchup.animation.FlipInLeftAnimation;
import com.rennovex.matchup.animation.FlipInRightAnimation;

/**
 * Starts the flip as soon as it is built. When flipped, backView comes in from the right and
 * frontView goes out left; otherwise the reverse.
 */
public class FlipAnimator {
	private float angle = 210.0f; 
	// 用于判断翻转哪个View
	boolean flipped;
	private View containerView;
	View frontChildView;
	View frontView;
	View backView;
	
	Animation.AnimationListener animationListener =  new FlipAnimationListener(this);
	
	public FlipAnimator(View containerView, View frontChildView, View frontView, View backView, boolean flipped){
		
		this.containerView = containerView;
		this.frontChildView = frontChildView;
		this.frontView = frontView;
		this.backView = backView;
		
		this.flipped = flipped;		
		
		FlipInRightAnimation inRight= new FlipInRightAnimation();
		inRight.setDuration(800);
		inRight.setFillAfter(true);
		// Only the in-animation has the listener. Both last 800 ms, so its end marks the end of
		// the flip.
		inRight.setAnimationListener(animationListener);
		
		FlipInLeftAnimation inLeft= new FlipInLeftAnimation();
		inLeft.setDuration(800);
		inLeft.setFillAfter(true);
		
		View inView, outView;
		if (flipped) {
			inView = backView;
			outView = frontView;
		} else {
			inView = frontView;
			outView = backView;
		}
		
		inView.startAnimation(inRight);
		outView.startAnimation(inLeft);
	}
}
