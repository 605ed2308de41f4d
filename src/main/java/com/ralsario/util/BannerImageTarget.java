/*
 * A Glide target for a banner's image. It ignores the loaded drawable and, once the image is
 * ready, stores the banner through AppPrefs, so the banner is saved only after its picture was
 * fetched.
 */
package com.ralsario.util;

import com.ralsario.models.DSLunbo;

class BannerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final HomeDataLoader loader;
    final DSLunbo banner;

    BannerImageTarget(HomeDataLoader loader, DSLunbo banner) {
        this.loader = loader;
        this.banner = banner;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        AppPrefs.saveLunbo(banner);
    }
}
