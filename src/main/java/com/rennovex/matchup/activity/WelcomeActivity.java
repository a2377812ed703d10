/*
 * Splash screen. Each time it resumes, it creates a WelcomeHandler and plays the logo animation
 * with a WelcomeAnimationListener attached. navigateTo() starts the given screen and finishes this
 * one. onDestroy clears every pending handler message, so none run after the activity is gone.
 */
package com.rennovex.matchup.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.rennovex.matchup.R;

public class WelcomeActivity extends Activity {
	Handler handler;
	private RelativeLayout logoLayout;     // 启动页标识符图像显示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// 初始化控件
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		logoLayout = (RelativeLayout) findViewById(R.id.welcome_logo_layout);
	}

	/**
	 *
	 * 渲染完成后启动动画
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen replays the animation and replaces
		// the handler.
		startLogoAnimation();
	}

	/**
	 * 加载动画
	 */
	private void startLogoAnimation(){
		handler = new WelcomeHandler(this);
		Animation animation = AnimationUtils.loadAnimation( this, R.anim.welcome_logo_anim);
		animation.setAnimationListener(new WelcomeAnimationListener(this));
		logoLayout.startAnimation(animation);
	}

	/**
	 * Activity摧毁时回调
	 */
	@Override
	protected void onDestroy() {
		// Passing null to removeCallbacksAndMessages removes every callback and message queued on
		// the handler.
		super.onDestroy();
		//移除Handler消息
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 跳转到其他Activity
	 * @param target 目标Activity
	 */
	protected void navigateTo(Class<?> target) {
		// Finishing right after starting the target keeps the splash off the back stack.
		startActivity(new Intent(this, target));
		finish();
	}
}
