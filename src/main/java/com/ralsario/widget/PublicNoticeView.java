/*
 * Rotating notice bar. The constructor inflates a notice layout into this view, finds its
 * ViewFlipper, sets its in and out animations and starts flipping at once. Callers then add notice
 * views with bindNotices, and removeAnimation stops the rotation.
 */
package com.ralsario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.daojiagyttddrdesjgyh.R;

/**
 * 公告自定义View 在须要使用到公告的时候调用bindNotices()方法，传入多个view就会在
 * ViewFlipper中自动转换
 */
public class PublicNoticeView extends LinearLayout {
	private static final String TAG = "PUBLICNOTICEVIEW";
	private ViewFlipper mViewFlipper;
	private Context mContext;
	private View mScrollTitleView;

	public PublicNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public PublicNoticeView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void bindLinearLayout() {

		// Inflated with no parent, so its size comes from the fill-parent params passed to
		// addView.
		mScrollTitleView = LayoutInflater.from(mContext).inflate(
				R.layout.restaurant_top_notice, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		this.addView(mScrollTitleView, lp);

		mViewFlipper = (ViewFlipper) mScrollTitleView
				.findViewById(R.id.id_scrollNoticeTitle);

		Animation rInAnim = AnimationUtils.loadAnimation(mContext,
				R.anim.public_notice_slide_in_bottom);
		Animation rOutAnim = AnimationUtils.loadAnimation(mContext,
				R.anim.public_notice_slide_out_top);

		mViewFlipper.setInAnimation(rInAnim);
		mViewFlipper.setOutAnimation(rOutAnim);
		

		// Flipping starts before any notice is added. Views added later through bindNotices join
		// the rotation.
		mViewFlipper.startFlipping();

	}

	private void init() {
		bindLinearLayout();
	}

	/**
	 * 绑定的公告实体
	 * 
	 * @param view
	 */
	public void bindNotices(View view) {

		mViewFlipper.addView(view);
	}
	
	public void removeAnimation() {

		// Nothing in this class starts flipping again, so after this call the notices stay still.
		mViewFlipper.clearAnimation();
		mViewFlipper.stopFlipping();
	}
}
