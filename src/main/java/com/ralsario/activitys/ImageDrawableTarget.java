/*
 * Glide target that receives the full-size drawable requested after a transform completes. It
 * places the drawable into the image view held by the transform listener, replacing the thumbnail.
 */
package com.ralsario.activitys;

class ImageDrawableTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
	final ImageTransformListener listener;

	ImageDrawableTarget(ImageTransformListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
		listener.imageView.setImageDrawable(resource);
	}

}
