/*
 * Plays a reveal animation on its own thread: each frame fills the surface with one resource
 * color, draws the splash bitmap, then covers the part below a line with a solid mask of that
 * color. The line moves down 3 pixels per frame, so the picture appears from the top. initView
 * loads the bitmap and builds the mask once, and startAnimation runs the loop in run.
 * stopAnimation or surfaceDestroyed clears the volatile flag to end the loop and recycles both
 * bitmaps.
 */
package com.ralsario.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.daojiagyttddrdesjgyh.R;

/**
 * @Description: 加载动画
 * 
 */
public class SolgonAnimatorView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {

	private Context context;
	private SurfaceHolder holder;
	private Bitmap bitmap, maskBitmap;

	private Paint paint;
	/**
	 * Volatile so that a write from stopAnimation or surfaceDestroyed on another thread is seen by
	 * the loop check in run.
	 */
	public volatile boolean flag = true;
	/**
	 * Top edge of the masked area in bitmap pixels. It is never reset or capped, so once it
	 * reaches the bitmap height the clip is empty and the whole image stays shown.
	 */
	private int offsetY = 0;

	public SolgonAnimatorView(Context context) {
		super(context);
		this.initView(context);
	}

	public SolgonAnimatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	public SolgonAnimatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}

	private void drawLoadingAnimator() {
		Canvas canvas = null;
		try {
			// lockCanvas gives null when the surface is not ready. That frame is skipped, but run
			// still advances offsetY.
			canvas = holder.lockCanvas();
			if (canvas != null) {
				canvas.drawBitmap(bitmap, 0, 0, null);
				canvas.drawColor(context.getResources().getColor(R.color.color_public_white));
				canvas.drawBitmap(bitmap, 0, 0, paint);
				// 只在offsetY以下的区域绘制遮罩
				canvas.save();
				canvas.clipRect(0, offsetY, bitmap.getWidth(),
						bitmap.getHeight());
				canvas.drawBitmap(maskBitmap, 0, 0, paint);
				canvas.restore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (holder != null)
					holder.unlockCanvasAndPost(canvas);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private int[] initColors() {
		// Rows use a stride of width + 1, so each row's last slot stays 0 and createBitmap never
		// reads it; width 4 and height 2 give 10 slots, with row 1 starting at index 5.
		int colors[] = new int[(bitmap.getWidth() + 1) * (bitmap.getHeight())];

		for (int i = 0; i < bitmap.getHeight(); i++) {
			for (int j = 0; j < bitmap.getWidth(); j++) {
				colors[i * (bitmap.getWidth() + 1) + j] = context.getResources().getColor(R.color.color_public_white);
			}
		}
		return colors;
	}

	private void initView(Context context) {
		this.context = context;
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.holder = getHolder();
		holder.addCallback(this);

		this.paint =  new Paint();
		paint.setColor(context.getResources().getColor(R.color.color_public_white));
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_solgon);
		maskBitmap = Bitmap.createBitmap(initColors(), 0, bitmap.getWidth() + 1,
				bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
	}

	private void playAnimator() {
		offsetY += 3;
	}

	@Override
	public void run() {
		while (flag) {
			drawLoadingAnimator();
			playAnimator();
			try {
				Thread.sleep(12);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	public void startAnimation() {
		flag = true;
		new Thread(this).start();
	}

	public void stopAnimation() {
		flag = false;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if (maskBitmap != null && !maskBitmap.isRecycled()) {
			maskBitmap.recycle();
			maskBitmap = null;
		}

		System.gc();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		flag = false;
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		if (maskBitmap != null) {
			maskBitmap.recycle();
			maskBitmap = null;
		}
		this.holder = null;
		paint = null;
	}

}
