/*
 * A ScrollView that stretches its top view while the user drags down with the content already at
 * the top. The top view is the first child of the scroll content. It grows by half the finger
 * distance and animates back to topViewHeight on release. startY and zooming track one drag across
 * touch events, and setTopViewHeight must be called with a positive height to enable the effect.
 */
package com.ralsario.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部图片可下拉放大的 ScrollView：内容的第一个子控件是顶部视图，滚到顶后继续下拉，
 * 它的高度随手指加高，松手后弹回 setTopViewHeight 给的高度。
 */
public class PullToZoomScrollView extends ScrollView {

	/**
	 * Resting height of the top view in pixels; 0 disables the effect.
	 */
	private int topViewHeight;
	/**
	 * Y of the drag's reference point, or -1 while none is set.
	 */
	private float startY = -1;
	private boolean zooming;

	public PullToZoomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTopViewHeight(int height) {
		topViewHeight = height;
		setTopHeight(height);
	}

	private View getTopView() {
		// The ScrollView's single child must be a ViewGroup whose first child is the view to
		// stretch.
		if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
			return null;
		}
		ViewGroup content = (ViewGroup) getChildAt(0);
		return content.getChildCount() > 0 ? content.getChildAt(0) : null;
	}

	private void setTopHeight(int height) {
		View top = getTopView();
		if (top == null) {
			return;
		}
		// Height changes go through LayoutParams, so a top view without params cannot be resized.
		ViewGroup.LayoutParams lp = top.getLayoutParams();
		if (lp != null) {
			lp.height = height;
			top.setLayoutParams(lp);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (topViewHeight > 0 && getTopView() != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() == 0) {
					// When the drag began while scrolled down, the reference point is taken on the
					// first move after reaching the top.
					if (startY < 0) {
						startY = ev.getY();
					}
					float distance = ev.getY() - startY;
					if (distance > 0) {
						zooming = true;
						// 阻尼：图片加高的量是手指移动的一半
						setTopHeight(topViewHeight + (int) (distance / 2));
						// Returning true without calling super keeps the ScrollView from scrolling
						// during the stretch. Example: resting 300 px and a 120 px pull gives 360
						// px.
						return true;
					}
				} else {
					// Scrolled away from the top, so the next stretch must start from a new
					// reference point.
					startY = -1;
				}
				// Moving back above the start point while stretched snaps the view back at once
				// instead of animating.
				if (zooming) {
					zooming = false;
					setTopHeight(topViewHeight);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (zooming) {
					zooming = false;
					// The event is consumed so the release does not also start a fling.
					reset();
					return true;
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void reset() {
		View top = getTopView();
		// Animates from the current laid-out height, not from the last value set, back to the
		// resting height over 200 ms.
		ValueAnimator animator = ValueAnimator.ofInt(top.getHeight(), topViewHeight);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setTopHeight((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}
}
