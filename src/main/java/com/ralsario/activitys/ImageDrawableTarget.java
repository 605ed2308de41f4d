package com.ralsario.activitys;

class ImageDrawableTarget extends com.bumptech.glide.g.b.j<com.bumptech.glide.d.d.c.b_2> {
	final ImageTransformListener listener;

	ImageDrawableTarget(ImageTransformListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void a(com.bumptech.glide.d.d.c.b_2 resource, com.bumptech.glide.g.a.d<? super com.bumptech.glide.d.d.c.b_2> animation) {
		listener.imageView.setImageDrawable(resource);
	}

}
