/*
 * A red pill-shaped count badge with white centred text. The 9 dp corner radius is half the 18 dp
 * minimum size, so single digits render as a circle and longer numbers stretch into a pill with 4
 * dp side padding.
 */
package com.ralsario.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红底白字的数字角标（购物车数量、分类已选份数等）。
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(9 * density);
		background.setColor(Color.RED);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setMinWidth((int) (18 * density));
		setMinHeight((int) (18 * density));
		int padding = (int) (4 * density);
		setPadding(padding, 0, padding, 0);
	}
}
