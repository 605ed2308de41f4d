/*
 * Glide target that, once the corner image request completes, sets the loaded drawable on the
 * holder passed in when the target was created.
 */
package com.ralsario.adapter;

 class RestaurantSelectionCornerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final RestaurantSelectionAdapter adapter;
    final RestaurantItemViewHolder holder;

    RestaurantSelectionCornerImageTarget(RestaurantSelectionAdapter adapter, RestaurantItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // No sizing happens here; the request itself fixes the image at 52 by 30.
        holder.iconImage.setImageDrawable(resource);
    }
}
