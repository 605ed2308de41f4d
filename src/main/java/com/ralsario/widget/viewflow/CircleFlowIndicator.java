/*
 * Draws count dots of 3 dp radius, 6 dp apart, as a row centred in the view, with the dot at index
 * current in solid white and the others in half-transparent white. The package-private setters are
 * its only inputs; a current outside 0..count-1 leaves every dot dim.
 */
package com.ralsario.widget.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的一排小圆点，当前页为实心白点，其余为半透明白点。由 MyViewFlow 更新。
 */
public class CircleFlowIndicator extends View {

	private int count;
	private int current;
	private final float radius;
	private final float spacing;
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		spacing = 6 * density;
		activePaint.setColor(Color.WHITE);
		inactivePaint.setColor(0x80FFFFFF);
	}

	void setCount(int count) {
		this.count = count;
		// Changing the count changes the needed width, so a layout pass is requested as well as a
		// redraw.
		requestLayout();
		invalidate();
	}

	void setCurrent(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Worked example: 5 dots of 6 px radius with 12 px spacing need 60 + 48 = 108 px plus
		// horizontal padding; 0 dots need only the padding.
		int width = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
		int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = count * radius * 2 + Math.max(0, count - 1) * spacing;
		// The row is centred within the actual width, and x is the first dot's centre, one radius
		// in from the row's left edge.
		float x = (getWidth() - total) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, radius, i == current ? activePaint : inactivePaint);
			x += radius * 2 + spacing;
		}
	}
}
