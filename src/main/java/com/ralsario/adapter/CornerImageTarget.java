/*
 * Receives the corner image that Glide loads for a row and sets it on that holder's corner icon
 * once the drawable is ready.
 */
package com.ralsario.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CornerImageTarget extends SimpleTarget<GlideDrawable> {
    final CollectionViewHolder holder;
    final CollectionAdapter adapter;


    CornerImageTarget(CollectionAdapter adapter, CollectionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The holder is the one passed in when the load was started during binding.
        holder.newIcon.setImageDrawable(resource);
    }
}
