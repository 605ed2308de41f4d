/*
 * Fades and shrinks the page coming in from the right while cancelling its slide, so it stays in
 * place; the outgoing page on the left keeps its default slide at full size and opacity. Pages
 * outside -1..1 are made invisible.
 */
package com.ralsario.widget.viewpaper;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 景深翻页：向左滑出的页照常移动，从右边进来的页留在原处淡入并由 3/4 大小放大。
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View page, float position) {
		int pageWidth = page.getWidth();
		if (position < -1) {
			// 已完全移到左边屏幕外
			page.setAlpha(0f);
		} else if (position <= 0) {
			page.setAlpha(1f);
			page.setTranslationX(0f);
			page.setScaleX(1f);
			page.setScaleY(1f);
		} else if (position <= 1) {
			page.setAlpha(1 - position);
			// 抵消默认的滑动，让这一页停在原处
			page.setTranslationX(pageWidth * -position);
			// Worked example: position 0.5 gives alpha 0.5 and scale 0.75 + 0.25 × 0.5 = 0.875;
			// position 1 gives 0.75.
			float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
			page.setScaleX(scaleFactor);
			page.setScaleY(scaleFactor);
		} else {
			// 还在右边屏幕外
			page.setAlpha(0f);
		}
	}
}
