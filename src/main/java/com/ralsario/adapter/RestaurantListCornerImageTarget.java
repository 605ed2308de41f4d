/*
 * Glide target that receives one row's loaded corner badge and sets it as the drawable of
 * newRestaurantIcon on the holder that RestaurantListAdapter.bindView passed in when starting the
 * load.
 */
package com.ralsario.adapter;

class RestaurantListCornerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final RestaurantListAdapter adapter;
    final HomeListViewHolder holder;

    RestaurantListCornerImageTarget(RestaurantListAdapter adapter, HomeListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        this.holder.newRestaurantIcon.setImageDrawable(resource);
    }
}
