/*
 * Click handler for one page of the image viewer. Tapping the image asks the owning activity to
 * run its exit transform for that view and for the page position captured when the page was
 * created.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.widget.imageview.SmoothImageView;

/**
 * @package com.ralsario.activitys
 */
class ImageClickListener implements View.OnClickListener {
	final SpaceImagePagerAdapter adapter;
	final SmoothImageView imageView;
	final int position;

	ImageClickListener(SpaceImagePagerAdapter adapter, SmoothImageView imageView, int position) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.exitTransform(imageView, position);
	}
}
