/*
 * Reacts to a viewer page's zoom animation by turning the activity background off when the
 * transform starts and on when it ends. On completion, result 0 or 2 finishes the activity. Any
 * other result loads the image at imageUrl through Glide into an ImageDrawableTarget, passing the
 * default album icon.
 */
package com.ralsario.activitys;

import com.ralsario.util.ImageLoader;
import com.ralsario.widget.imageview.SmoothImageView;
import com.ralsario.widget.imageview.SmoothImageView.TransformListener;
import com.daojiagyttddrdesjgyh.R;

/**
 * @package com.ralsario.activitys
 */
class ImageTransformListener implements TransformListener {
	final SpaceImagePagerAdapter adapter;
	final String imageUrl;
	final SmoothImageView imageView;

	ImageTransformListener(SpaceImagePagerAdapter adapter, String imageUrl, SmoothImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageUrl = imageUrl;
		this.imageView = imageView;
	}

	@Override
	public void onTransformComplete(int result) {
		adapter.activity.setMainViewBackground(true);
		if (result == 2 || result == 0) {
			adapter.activity.finish();
		} else {
			ImageLoader.buildGlideRequest(adapter.activity, imageUrl, R.drawable.photo_album_default_icon).into(new ImageDrawableTarget(this));
		}
	}

	@Override
	public void onTransformStart() {
		adapter.activity.setMainViewBackground(false);
	}
}
