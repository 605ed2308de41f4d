/*
 * Listens to Glide loads started by ImageGridAdapter. On each successful load it keeps a Bitmap of
 * the image in the OrderComments imageBitmaps map, keyed by file name.
 */
package com.ralsario.activitys;

import com.ralsario.util.ImageUtils;

import java.io.File;

class PhotoLoadListener implements com.bumptech.glide.request.RequestListener<File, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final ImageGridAdapter adapter;

    PhotoLoadListener(ImageGridAdapter adapter){
        this.adapter = adapter;
    }
    // 图片加载完成后缓存其Bitmap
    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, File model,
            com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The key is the file name only, so two files with the same name in different folders
        // share one entry, and the first bitmap stored is kept.
        if (!adapter.comments.imageBitmaps.containsKey(model.getName())) {
            adapter.comments.imageBitmaps.put(model.getName(),
                    ImageUtils.drawableToBitmap(resource));
        }
        // Returning false in both callbacks lets Glide set the image or the error drawable itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, File model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}
