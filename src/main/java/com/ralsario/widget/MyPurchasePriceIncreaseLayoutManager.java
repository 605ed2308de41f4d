/*
 * A LinearLayoutManager that caps the height it reports when measuring. The list wraps its content
 * but never grows taller than maxHeight, so longer content scrolls.
 */
package com.ralsario.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 加价购列表的 LinearLayoutManager：列表按内容定高，但不超过 setMaxHeight 给的高度，超出部分滚动。
 */
public class MyPurchasePriceIncreaseLayoutManager extends LinearLayoutManager {

	/**
	 * Pixels; 0, the default, or any negative value means no cap.
	 */
	private int maxHeight;

	public MyPurchasePriceIncreaseLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		requestLayout();
	}

	@Override
	public void setMeasuredDimension(int widthSize, int heightSize) {
		// The list-measuring path reports its size through this method, so clamping here limits
		// the final height. Example: content 900 px with cap 600 px gives 600 px.
		super.setMeasuredDimension(widthSize, maxHeight > 0 ? Math.min(heightSize, maxHeight) : heightSize);
	}
}
