/*
 * Glide target that takes the finished corner badge drawable and places it in the corner icon view
 * of the SearchRestaurantItem row it was built for.
 */
package com.ralsario.adapter.item;

import com.bumptech.glide.request.target.SimpleTarget;

class CornerImageTarget extends SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {

        final SearchRestaurantItem item;

        CornerImageTarget(SearchRestaurantItem item) {
            this.item = item;
        }

        @Override
        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
            // No size or animation handling happens here; Glide has already scaled the image to
            // the size the row requested.
            item.mNewRestaurantIcon.setImageDrawable(resource);
        }
    }
