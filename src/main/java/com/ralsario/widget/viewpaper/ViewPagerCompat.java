/*
 * A ViewPager with a nested listener interface that only extends ViewPager's; it adds no behaviour
 * of its own.
 */
package com.ralsario.widget.viewpaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 引导页用的 ViewPager（支持 setPageTransformer 的翻页动画）。
 */
public class ViewPagerCompat extends ViewPager {

	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
