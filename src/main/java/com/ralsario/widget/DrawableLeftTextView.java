/*
 * Centers the text and its left compound drawable together as one block. Before the normal draw,
 * it shifts the canvas right by half the width that text, padding and drawable leave unused.
 */
package com.ralsario.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableLeftTextView extends TextView {
	public DrawableLeftTextView(Context context) {
		super(context);
	}

	public DrawableLeftTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableLeftTextView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				float bodyWidth = textWidth + drawablePadding
						+ drawableLeft.getIntrinsicWidth();
				// Example: a width of 300 with text 100, padding 10 and drawable 40 gives a body
				// of 150, so the shift is 75 pixels.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
