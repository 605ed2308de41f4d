/*
 * Rebound spring listener that, on each update, scales every non-null FrameLayout in the adapter's
 * highlightedIcon. It maps the spring value v to 0.5v + 0.5, e.g. 0 gives 0.5 and 1 gives full
 * size.
 */
package com.ralsario.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

class SpringCallback extends com.facebook.rebound.SimpleSpringListener {
	final RalsaRioFoodListAdapter adapter;
	SpringCallback(RalsaRioFoodListAdapter adapter) {
		this.adapter = adapter;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onSpringUpdate(com.facebook.rebound.Spring spring) {
		for (FrameLayout frameLayout : adapter.highlightedIcon) {
			if (frameLayout != null) {
				// 将弹簧值从[0,1]映射到[0.5,1]
				float mappedValue = (float) spring.getCurrentValue() * 0.5F + 0.5F;
				ViewHelper.setScaleX(frameLayout, mappedValue);
				ViewHelper.setScaleY(frameLayout, mappedValue);
			}
				
		}
	}
}
