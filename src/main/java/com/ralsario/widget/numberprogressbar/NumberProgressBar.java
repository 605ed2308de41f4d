/*
 * Draws a 2 dp bar across the padded width, with the "n%" label placed right after the red reached
 * part and grey filling the rest. setProgress clamps the value and redraws. onMeasure sizes the
 * height to the taller of the bar and one text line.
 */
package com.ralsario.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向下载进度条，进度（0~100）的百分数跟在已完成的一段后面：已完成段红色，未完成段灰色。
 */
public class NumberProgressBar extends View {

	private static final int MAX = 100;

	private int progress;
	private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float barHeight;
	private final float textOffset;

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		barHeight = 2 * density;
		textOffset = 4 * density;
		reachedPaint.setColor(Color.rgb(0xDD, 0x00, 0x4F));
		unreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
		textPaint.setColor(Color.rgb(0xDD, 0x00, 0x4F));
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setProgress(int progress) {
		// Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height needed is the larger of the bar and one text line, plus vertical padding; the
		// width takes what the parent offers.
		int height = (int) (Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
				+ getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float textWidth = textPaint.measureText(text);
		float left = getPaddingLeft();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float centerY = getHeight() / 2f;
		// The reached length is scaled on the width left after the label and its two gaps. Worked
		// example: width 300, label 30, gap 8 gives 300 - 30 - 16 = 254 at 100%, or 127 at 50%.
		float reachedEnd = left + (width - textWidth - textOffset * 2) * progress / MAX;
		if (progress > 0) {
			canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
		}
		// At 0 there is no red part, and the label starts at the left edge.
		float textStart = progress > 0 ? reachedEnd + textOffset : left;
		// Shifting by half of descent + ascent centres the text vertically on the bar line.
		canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		float unreachedStart = textStart + textWidth + textOffset;
		// At 100 the grey start is left + 254 + 8 + 30 + 8 = left + 300, which equals the right
		// end, so no grey is drawn.
		if (unreachedStart < left + width) {
			canvas.drawRect(unreachedStart, centerY - barHeight / 2, left + width, centerY + barHeight / 2, unreachedPaint);
		}
	}
}
