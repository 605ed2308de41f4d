/*
 * Animates an image between a thumbnail's on-screen box and a centred fit-to-view pose, fading a
 * black background in or out along the way. transformIn and transformOut only set the state and a
 * start flag, then invalidate. The next onDraw builds the Transfrom from the bitmap and the
 * thumbnail info, draws the first frame and starts a 300 ms ValueAnimator. Each tick calls
 * setFrame to interpolate the scale, box and alpha, and each frame draws the bitmap centred on
 * that box and clipped to it. setOriginalInfo has to come before the first transform, because the
 * start box and scale are derived from it.
 */
package com.ralsario.widget.imageview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 看大图用的 ImageView：transformIn 从缩略图在屏幕上的位置和大小（setOriginalInfo）平滑放大到
 * 居中全屏，transformOut 反过来缩回去，背景随之由黑变透明。动画开始、结束时通知 TransformListener，
 * 结束时带上状态：1 放大完成，2 缩回完成。
 */
public class SmoothImageView extends ImageView {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_TRANSFORM_IN = 1;
	public static final int STATE_TRANSFORM_OUT = 2;

	public interface TransformListener {
		void onTransformStart();

		void onTransformComplete(int mode);
	}

	/**
	 * 变换的起止：缩放比例和图片所占的区域（本控件坐标）
	 */
	public static class Transfrom {
		float startScale;
		float endScale;
		float scale;
		RectF startRect;
		RectF endRect;
		RectF rect;
	}

	/**
	 * Stays null until initTransform succeeds; after that initTransform returns early, so a later
	 * setOriginalInfo or a view size change does not alter an existing one.
	 */
	public Transfrom mTransfrom;
	/**
	 * Filled from the current drawable the first time initTransform finds it null, and kept for
	 * later transforms.
	 */
	public Bitmap mBitmap;

	private int mOriginalWidth;
	private int mOriginalHeight;
	private int mOriginalLocationX;
	private int mOriginalLocationY;
	/**
	 * STATE_NORMAL draws as a plain ImageView; the other two states draw through mTransfrom and
	 * mMatrix.
	 */
	private int mState = STATE_NORMAL;
	/**
	 * Set by transformIn and transformOut and consumed by the next onDraw, so the work starts only
	 * once the view is being drawn with a size.
	 */
	private boolean mTransformStart;
	/**
	 * 0 to 255, written by setFrame: 0 in the thumbnail pose, 255 in the full pose.
	 */
	private int mBgAlpha;
	private final Matrix mMatrix = new Matrix();
	private TransformListener mTransformListener;

	public SmoothImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes the thumbnail's size and its screen position; initTransform subtracts this view's own
	 * screen position to get local coordinates.
	 */
	public void setOriginalInfo(int width, int height, int locationX, int locationY) {
		mOriginalWidth = width;
		mOriginalHeight = height;
		mOriginalLocationX = locationX;
		mOriginalLocationY = locationY;
	}

	public void setOnTransformListener(TransformListener listener) {
		mTransformListener = listener;
	}

	public void transformIn() {
		mState = STATE_TRANSFORM_IN;
		mTransformStart = true;
		invalidate();
	}

	public void transformOut() {
		mState = STATE_TRANSFORM_OUT;
		mTransformStart = true;
		invalidate();
	}

	/**
	 * 由当前图片和缩略图信息算出起止缩放与区域；没有图片或控件还没有大小时 mTransfrom 保持 null
	 */
	public void initTransform() {
		if (mBitmap == null) {
			mBitmap = getBitmap(getDrawable());
		}
		// mBitmap may already have been filled above, but the transform is not built until the
		// view also has a size.
		if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		if (mTransfrom != null) {
			return;
		}
		float bw = mBitmap.getWidth();
		float bh = mBitmap.getHeight();
		int[] location = new int[2];
		getLocationOnScreen(location);
		// Worked example: a 1000x500 bitmap in a 100x100 thumbnail gives startScale max(0.1, 0.2)
		// = 0.2, so the bitmap is drawn 200x100 and the clip cuts 50 px off each side.
		Transfrom t = new Transfrom();
		// 缩略图是居中裁剪的，起点比例要铺满缩略图框；终点按居中完整显示
		t.startScale = Math.max(mOriginalWidth / bw, mOriginalHeight / bh);
		// Worked example: in a 1080x1920 view the same bitmap gets min(1.08, 3.84) = 1.08, so it
		// is drawn 1080x540.
		t.endScale = Math.min(getWidth() / bw, getHeight() / bh);
		t.startRect = new RectF(mOriginalLocationX - location[0], mOriginalLocationY - location[1],
				mOriginalLocationX - location[0] + mOriginalWidth, mOriginalLocationY - location[1] + mOriginalHeight);
		float endWidth = bw * t.endScale;
		float endHeight = bh * t.endScale;
		// Centres the fitted size; with the numbers above the end box is (0, 690, 1080, 1230).
		t.endRect = new RectF((getWidth() - endWidth) / 2, (getHeight() - endHeight) / 2,
				(getWidth() + endWidth) / 2, (getHeight() + endHeight) / 2);
		// One rectangle reused by setFrame on every tick instead of allocating one per frame.
		t.rect = new RectF();
		mTransfrom = t;
	}

	/**
	 * Returns a BitmapDrawable's own bitmap; any other drawable is rendered at its intrinsic size
	 * into a new ARGB_8888 bitmap. Returns null for a null drawable or one without a positive
	 * intrinsic size.
	 */
	private static Bitmap getBitmap(Drawable drawable) {
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mState == STATE_NORMAL) {
			super.onDraw(canvas);
			return;
		}
		// This is the first frame after transformIn or transformOut.
		if (mTransformStart) {
			initTransform();
			if (mTransfrom == null) {
				// 没有图可变换：放大直接按普通显示，缩回直接算结束
				int state = mState;
				// The state is read before it is reset, so the listener gets 1 or 2 rather than 0.
				mTransformStart = false;
				mState = STATE_NORMAL;
				super.onDraw(canvas);
				if (mTransformListener != null) {
					mTransformListener.onTransformComplete(state);
				}
				return;
			}
			// Cleared before the animator starts, because its invalidate calls re-enter onDraw and
			// would otherwise start another animator.
			mTransformStart = false;
			boolean in = mState == STATE_TRANSFORM_IN;
			// Puts the start pose (fraction 0 for in, 1 for out) into rect before this frame is
			// drawn; without it the first frame would use an empty rect.
			setFrame(in ? 0f : 1f);
			startTransform(in);
		}
		if (mTransfrom == null) {
			super.onDraw(canvas);
			return;
		}
		// Fills the whole view each frame: transparent at the thumbnail pose, opaque black at the
		// full pose.
		canvas.drawColor(Color.argb(mBgAlpha, 0, 0, 0));
		RectF rect = mTransfrom.rect;
		float scale = mTransfrom.scale;
		canvas.save();
		// The clip makes the over-scaled bitmap look centre-cropped inside the box at the
		// thumbnail end.
		canvas.clipRect(rect);
		mMatrix.setScale(scale, scale);
		// Scales first, then moves the scaled bitmap's centre onto the box centre: 0.2 × 1000 / 2
		// = 100 px is taken off centerX.
		mMatrix.postTranslate(rect.centerX() - mBitmap.getWidth() * scale / 2,
				rect.centerY() - mBitmap.getHeight() * scale / 2);
		canvas.drawBitmap(mBitmap, mMatrix, null);
		canvas.restore();
	}

	/**
	 * fraction 0 为缩略图状态，1 为全屏状态
	 */
	private void setFrame(float fraction) {
		Transfrom t = mTransfrom;
		// Linear in fraction: with scale 0.2 to 1.08, fraction 0.5 gives 0.64; each edge of the
		// box moves the same way.
		t.scale = t.startScale + (t.endScale - t.startScale) * fraction;
		t.rect.set(t.startRect.left + (t.endRect.left - t.startRect.left) * fraction,
				t.startRect.top + (t.endRect.top - t.startRect.top) * fraction,
				t.startRect.right + (t.endRect.right - t.startRect.right) * fraction,
				t.startRect.bottom + (t.endRect.bottom - t.startRect.bottom) * fraction);
		// Fraction 0.5 gives (int) 127.5 = 127.
		mBgAlpha = (int) (255 * fraction);
	}

	private void startTransform(final boolean in) {
		// Out runs 1 to 0, so the same setFrame mapping plays backwards.
		ValueAnimator animator = in ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setFrame((Float) animation.getAnimatedValue());
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (mTransformListener != null) {
					mTransformListener.onTransformStart();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// For an in transform this is 1 before the reset below; after an out transform the
				// state stays 2 and the last frame keeps drawing the thumbnail pose.
				int state = mState;
				// 放大结束后按普通 ImageView 显示；缩回结束停在缩略图状态，等页面关闭
				if (in) {
					// From here onDraw uses the ImageView's own scale type rather than mMatrix.
					mState = STATE_NORMAL;
					invalidate();
				}
				if (mTransformListener != null) {
					mTransformListener.onTransformComplete(state);
				}
			}
		});
		animator.start();
	}
}
