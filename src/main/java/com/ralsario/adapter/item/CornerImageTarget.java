package com.ralsario.adapter.item;

import com.bumptech.glide.g.b.j;

/**
 * Receives the corner image for the row item it was created with.
 */
class CornerImageTarget extends j<com.bumptech.glide.d.d.c.b_2> {

        final SearchRestaurantItem item;

        CornerImageTarget(SearchRestaurantItem item) {
            this.item = item;
        }

        @Override
        public void a(com.bumptech.glide.d.d.c.b_2 resource, com.bumptech.glide.g.a.d<? super com.bumptech.glide.d.d.c.b_2> glideAnimation) {
            // Puts the received drawable into that row's corner icon.
            item.mNewRestaurantIcon.setImageDrawable(resource);
        }
    }
