/*
 * Glide request listener for MyAccountActivity's avatar. A successful load is left to Glide, and a
 * failed load puts a locally stored default avatar file, whose path comes from preferences, into
 * the head image view as a circle.
 */
package com.ralsario.activitys;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.ImageLoader;
import com.daojiagyttddrdesjgyh.R;

import java.io.File;

class AvatarLoadListener implements RequestListener<String, GlideDrawable> {

	final MyAccountActivity activity;

	AvatarLoadListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
			boolean isFirstResource) {
		// Returning false lets Glide put the resource into the target as usual.
		return false;
	}

	@Override
	public boolean onException(Exception e, String model, Target<GlideDrawable> target,
			boolean isFirstResource) {
		// 头像加载失败时使用本地缓存的默认头像
		String defaultHeadIcon = AppPrefs.getPrefString("defaultHeadIcon");
		File file = new File(defaultHeadIcon);
		// The fallback is applied only when the stored path names an existing file.
		if (file.exists()) {
			ImageLoader.loadCircleImage(activity, file, activity.mHeadImageView,
					R.drawable.user_head_defalut_icon);
		}
		// Returning false keeps Glide's own failure handling for the target.
		return false;
	}
}
