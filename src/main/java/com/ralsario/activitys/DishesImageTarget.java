package com.ralsario.activitys;

import android.graphics.drawable.Drawable;

import com.daojiagyttddrdesjgyh.R;

class DishesImageTarget extends
		com.bumptech.glide.g.b.j<com.bumptech.glide.d.d.c.b_2> {
	final DishesInfo dishesInfo;

	DishesImageTarget(DishesInfo info) {
		this.dishesInfo = info;
	}

	@Override
	public void a(
			com.bumptech.glide.d.d.c.b_2 resource,
			com.bumptech.glide.g.a.d<? super com.bumptech.glide.d.d.c.b_2> animation) {

		// The loaded image is shown in the dish's foodImage view.
		dishesInfo.foodImage.setImageDrawable(resource);

	}

	@Override
	public void a(Exception exception, Drawable drawable) {
		super.a(exception, drawable);
		// This is set after the superclass call, so the fixed dish picture is what stays shown
		// when loading fails.
		dishesInfo.foodImage.setImageResource(R.drawable.dishes_info_pic);
	}

}
