/*
 * Slides its content vertically with an OverScroller. startMoveAnim starts a scroll, and
 * computeScroll, run during each draw, applies the current offset and requests another frame until
 * the scroll ends. mStatus flips between 0 and 1 on each start.
 */
package com.ralsario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class TranslationLinearLayout extends LinearLayout{
	private OverScroller mScroller;
	/**
	 * 顶部页面状态，每次调用startMoveAnim在0和1之间切换
 	 */
	private int mStatus;
	
	
	
	public TranslationLinearLayout(Context context) {
		super(context);
		mScroller = new OverScroller(context);
	}
	
	public TranslationLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new OverScroller(context);
	}
	public TranslationLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new OverScroller(context);
	}
	
	
	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
	
	/**
	 * 开始偏移View
	 * @param startY 开始偏移的位置
 	 * @param dy 为偏移的大小
 	 * @param duration 为偏移动画的时间
 	 */
	public void startMoveAnim(int startY, int dy, int duration) {
		// Scroll offsets move content the opposite way, so startMoveAnim(0, 200, 300) shifts it up
		// 200 px over 300 ms and (200, -200, 300) brings it back. X is always 0.
		mScroller.startScroll(0, startY, 0, dy, duration);
		invalidate();
		// Flips even if the previous scroll is still running.
		if (mStatus == 0) {
			mStatus = 1;
		} else {
			mStatus = 0;
		}
	}
	
	/**
	 * 获取顶部页面的状态
 	 */
	public int getmStatus() {
		return mStatus; 
	}

}
