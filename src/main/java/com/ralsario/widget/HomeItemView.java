/*
 * A RelativeLayout row that creates its own unread dot in the constructor: an 8 dp red oval,
 * vertically centred, 30 dp in from the right edge and hidden at first. The dot is added before
 * any children inflated from the layout, so those children come after it and draw over it where
 * they overlap.
 */
package com.ralsario.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 个人中心的一行入口（图标、标题等子控件写在布局里），右侧带一个未读红点，默认不显示。
 */
public class HomeItemView extends RelativeLayout {

	private View redDot;

	public HomeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.RED);
		redDot = new View(context);
		redDot.setBackgroundDrawable(dot);
		redDot.setVisibility(View.GONE);
		int size = (int) (8 * density);
		LayoutParams lp = new LayoutParams(size, size);
		lp.addRule(ALIGN_PARENT_RIGHT);
		lp.addRule(CENTER_VERTICAL);
		lp.rightMargin = (int) (30 * density);
		addView(redDot, lp);
	}

	/**
	 * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
	 */
	public void setRedDotVisiblity(int visibility) {
		redDot.setVisibility(visibility);
	}
}
