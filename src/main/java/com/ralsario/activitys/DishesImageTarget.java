/*
 * A Glide target that puts a loaded dish image into DishesInfo's foodImage, or the dishes_info_pic
 * resource when the load fails.
 */
package com.ralsario.activitys;

import android.graphics.drawable.Drawable;

import com.daojiagyttddrdesjgyh.R;

class DishesImageTarget extends
		com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
	final DishesInfo dishesInfo;

	DishesImageTarget(DishesInfo info) {
		this.dishesInfo = info;
	}

	@Override
	public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
			com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {

		dishesInfo.foodImage.setImageDrawable(resource);

	}

	@Override
	public void onLoadFailed(Exception exception, Drawable drawable) {
		// The fallback resource is set after the super call, so a failed load ends with
		// dishes_info_pic shown.
		super.onLoadFailed(exception, drawable);
		dishesInfo.foodImage.setImageResource(R.drawable.dishes_info_pic);
	}

}
