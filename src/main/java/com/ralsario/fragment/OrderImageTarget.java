package com.ralsario.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class OrderImageTarget extends com.bumptech.glide.g.b.j<com.bumptech.glide.d.d.c.b_2> {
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
	public void a(com.bumptech.glide.d.d.c.b_2 glidedrawable,
			com.bumptech.glide.g.a.d<? super com.bumptech.glide.d.d.c.b_2> animation) {
		// The badge is shown only after a non-null drawable is set. The failure override below
		// leaves both views unchanged.
		if (glidedrawable != null) {
			imageView.setImageDrawable(glidedrawable);
			badgeView.setVisibility(0);
		}
	}

	@Override
	public void a(Exception e, Drawable errorDrawable) {

	}

}
