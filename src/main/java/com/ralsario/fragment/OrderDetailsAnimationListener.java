/*
 * Clears hasScrolled and hongbaoAnimated in the order-details fragment when the animation it
 * listens to ends. The flags stay set for the animation's whole run; start and repeat events do
 * nothing.
 */
package com.ralsario.fragment;

import android.view.animation.Animation;

class OrderDetailsAnimationListener implements
		android.view.animation.Animation.AnimationListener {
	final OrderDetailsFragment outerFragment;

	OrderDetailsAnimationListener(OrderDetailsFragment orderdetailsfragment) {
		outerFragment = orderdetailsfragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		outerFragment.hasScrolled = false;
		outerFragment.hongbaoAnimated = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
