/*
 * A Glide target that puts the loaded drawable into one image view and then makes the second view
 * visible. Both updates happen only for a non-null result. A failed load leaves both views as they
 * were, so the second view keeps whatever visibility it had.
 */
package com.ralsario.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.view.View;

class OrderImageTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
	final OrderDetailsStausFragment fragment;
	final ImageView imageView;
	final ImageView badgeView;

	OrderImageTarget(
			final OrderDetailsStausFragment orderdetailsstausfragment,
			final ImageView imageview, final ImageView imageview1) {
		fragment = orderdetailsstausfragment;
		imageView = imageview;
		badgeView = imageview1;
	}

	@Override
	public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable glidedrawable,
			com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
		// A null drawable does nothing, so the second view is never revealed without an image in
		// the first.
		if (glidedrawable != null) {
			imageView.setImageDrawable(glidedrawable);
			badgeView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {

	}

}
