package com.ralsario.util;

import com.ralsario.models.DSLunbo;

class BannerImageTarget extends com.bumptech.glide.g.b.j<com.bumptech.glide.d.d.c.b_2> {
    final HomeDataLoader loader;
    final DSLunbo banner;

    BannerImageTarget(HomeDataLoader loader, DSLunbo banner) {
        this.loader = loader;
        this.banner = banner;
    }

    @Override
    public void a(com.bumptech.glide.d.d.c.b_2 bitmap, com.bumptech.glide.g.a.d<? super com.bumptech.glide.d.d.c.b_2> glideAnimation) {
        AppPrefs.saveLunbo(banner);
    }
}
