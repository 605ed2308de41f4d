/*
 * A RelativeLayout that consumes every touch that reaches its own onTouchEvent, which keeps
 * touches from passing to views underneath.
 */
package com.ralsario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 弹层下的半透明背景：吞掉落在它上面的所有触摸，即使暂时设为不可点击（动画中），
 * 下面的页面也收不到。
 */
public class InterceptEventRelativeLayout extends RelativeLayout {

	public InterceptEventRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super still runs so click listeners and pressed state work; returning true even when not
		// clickable makes this view keep the whole gesture after ACTION_DOWN.
		super.onTouchEvent(event);
		return true;
	}
}
