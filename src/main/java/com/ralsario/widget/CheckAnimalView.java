/*
 * Draws a small check mark stroke by stroke. setChecked(true) runs a ValueAnimator from 0 to 1
 * over 200 ms, and each frame stores the value in progress and redraws. onDraw then strokes that
 * fraction of a three-point path that is rebuilt whenever the size changes. setChecked(false)
 * cancels any running animation and clears the mark at once.
 */
package com.ralsario.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import com.daojiagyttddrdesjgyh.R;

/**
 * 标签上的小对勾：选中时对勾从左到右画出来（动画），取消选中时消失。
 */
public class CheckAnimalView extends View {

	private static final long DURATION = 200;

	private boolean checked;
	/**
	 * Fraction of the check path to draw, from 0 to 1; only meaningful while checked is true.
	 */
	private float progress;
	private ValueAnimator animator;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path checkPath = new Path();
	private final Path drawPath = new Path();
	private final int size;

	public CheckAnimalView(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		// Default size of 12 dp, used when the parent does not impose a size.
		size = (int) (12 * density);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1.5f * density);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(getResources().getColor(R.color.color_public_red));
	}

	public void setChecked(boolean checked) {
		// Cancelling first stops a previous animation from still writing progress after the state
		// changes.
		if (animator != null) {
			animator.cancel();
		}
		this.checked = checked;
		if (!checked) {
			progress = 0f;
			invalidate();
			return;
		}
		// Checking again while already checked restarts the stroke from zero.
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps 12 dp unless the spec is exact or smaller; for example AT_MOST 20 px
		// with a 36 px default yields 20 px.
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		checkPath.reset();
		// The path uses fractions of the view size. For a 36×36 view the points are (5.4,18),
		// (14.4,27) and (30.6,9).
		checkPath.moveTo(w * 0.15f, h * 0.5f);
		checkPath.lineTo(w * 0.4f, h * 0.75f);
		checkPath.lineTo(w * 0.85f, h * 0.25f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!checked || progress <= 0f) {
			return;
		}
		// A fresh PathMeasure is built each frame from the current checkPath, so it reflects the
		// latest size.
		PathMeasure measure = new PathMeasure(checkPath, false);
		drawPath.reset();
		// Takes the first progress × length of the path, starting with a moveTo. At progress 0.5
		// roughly half the mark, measured along both strokes, is drawn.
		measure.getSegment(0f, measure.getLength() * progress, drawPath, true);
		canvas.drawPath(drawPath, paint);
	}
}
