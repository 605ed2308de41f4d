/*
 * Hides the balance activity's tv_moneyan view once an animation it listens to has finished. The
 * start and repeat callbacks do nothing.
 */
package com.ralsario.activitys;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听器
 * 
 */
class AccountBalanceAnimationListener implements Animation.AnimationListener {
	final AccountBalanceActivity activity;

	AccountBalanceAnimationListener(AccountBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// GONE also frees the view's layout space, so the surrounding views reflow once the
		// animation ends.
		activity.tv_moneyan.setVisibility(View.GONE);
	}
}
