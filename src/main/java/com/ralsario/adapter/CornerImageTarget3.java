package com.ralsario.adapter;

 /**
  * Writes the loaded drawable into the icon of the holder that was captured when the row was
  * bound.
  */
 class CornerImageTarget3 extends com.bumptech.glide.g.b.j<com.bumptech.glide.d.d.c.b_2> {
    final RestaurantListAdapter2 adapter;
    final RestaurantItemViewHolder holder;

    CornerImageTarget3(RestaurantListAdapter2 adapter, RestaurantItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(com.bumptech.glide.d.d.c.b_2 resource, com.bumptech.glide.g.a.d<? super com.bumptech.glide.d.d.c.b_2> glideAnimation) {
        holder.iconImage.setImageDrawable(resource);
    }
}
