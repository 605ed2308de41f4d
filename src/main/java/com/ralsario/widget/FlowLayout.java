/*
 * A ViewGroup that lays children out in left-to-right rows, wrapping when a row is full, with
 * configurable gaps and a cap on the number of rows. onMeasure and onLayout share one routine,
 * arrange. During measuring it only computes the widest row and the total height; during layout it
 * positions each child. Children beyond maxLines get zero-size bounds. Each setter calls
 * requestLayout so changes take effect.
 */
package com.ralsario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排，一行放不下就换行，行内间距、行间距可设；
 * 最多显示 setMaxLines 行，放不进的子控件不显示。
 */
public class FlowLayout extends ViewGroup {

	private int horizontalSpacing;
	private int verticalSpacing;
	/**
	 * Defaults to no limit; values of 0 or less hide every visible child.
	 */
	private int maxLines = Integer.MAX_VALUE;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		requestLayout();
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
		requestLayout();
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int lineWidth = widthSize - getPaddingLeft() - getPaddingRight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				// Children may be as wide as the whole measured width, padding included, so a very
				// wide child can extend into the right padding.
				measureChild(child, MeasureSpec.makeMeasureSpec(widthSize, unbounded ? MeasureSpec.UNSPECIFIED
						: MeasureSpec.AT_MOST), heightMeasureSpec);
			}
		}
		// With an unbounded width no row ever wraps, so everything is measured as one line.
		int[] size = arrange(unbounded ? Integer.MAX_VALUE : lineWidth, false);
		setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Uses the final width, which may differ from the measuring width, so the rows are worked
		// out again here.
		arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
	}

	/**
	 * 按行宽 lineWidth 排列子控件；layout 为 true 时真正摆放（超出行数的摆成 0 大小）。
	 * 返回 {最宽一行的宽度, 总高度}（不含内边距）
	 */
	private int[] arrange(int lineWidth, boolean layout) {
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		int lines = 0;
		int maxWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The first visible child always opens row 1 without wrapping.
			if (lines == 0) {
				lines = 1;
			} else if (x > 0 && x + w > lineWidth) {
				lines++;
				y += lineHeight + verticalSpacing;
				x = 0;
				lineHeight = 0;
			}
			// Once the limit is passed, every later child is also over it, because lines never
			// decreases.
			if (lines > maxLines) {
				if (layout) {
					child.layout(0, 0, 0, 0);
				}
				continue;
			}
			if (layout) {
				child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			}
			// Measured before the spacing is added, so trailing spacing is not counted in the
			// width.
			maxWidth = Math.max(maxWidth, x + w);
			x += w + horizontalSpacing;
			lineHeight = Math.max(lineHeight, h);
			// Only placed children update the height, so hidden rows add nothing.
			height = y + lineHeight;
		}
		return new int[] { maxWidth, height };
	}
}
