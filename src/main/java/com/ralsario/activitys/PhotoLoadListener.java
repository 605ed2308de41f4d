package com.ralsario.activitys;

import com.ralsario.util.ImageUtils;

import java.io.File;

class PhotoLoadListener implements com.bumptech.glide.g.h<File, com.bumptech.glide.d.d.c.b_2> {
    final ImageGridAdapter adapter;

    PhotoLoadListener(ImageGridAdapter adapter){
        this.adapter = adapter;
    }
    // 图片加载完成后缓存其Bitmap
    @Override
    public boolean a(com.bumptech.glide.d.d.c.b_2 resource, File model,
            com.bumptech.glide.g.b.n<com.bumptech.glide.d.d.c.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (!adapter.comments.imageBitmaps.containsKey(model.getName())) {
            adapter.comments.imageBitmaps.put(model.getName(),
                    ImageUtils.drawableToBitmap(resource));
        }
        return false;
    }

    @Override
    public boolean a(Exception e, File model, com.bumptech.glide.g.b.n<com.bumptech.glide.d.d.c.b_2> target, boolean isFirstResource) {
        return false;
    }
}
