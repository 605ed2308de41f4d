package com.ralsario.adapter;

class CornerImageTarget2 extends com.bumptech.glide.g.b.j<com.bumptech.glide.d.d.c.b_2> {
    final RestaurantListAdapter adapter;
    final HomeListViewHolder holder;

    /**
     * Holds the row holder that was current when the load began.
     */
    CornerImageTarget2(RestaurantListAdapter adapter, HomeListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(com.bumptech.glide.d.d.c.b_2 resource,
            com.bumptech.glide.g.a.d<? super com.bumptech.glide.d.d.c.b_2> glideAnimation) {
        // Writes the loaded image into that holder's corner badge.
        this.holder.newRestaurantIcon.setImageDrawable(resource);
    }
}
