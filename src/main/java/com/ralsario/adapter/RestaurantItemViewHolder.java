/*
 * Looks up every child view of one restaurant row once, in the constructor, so
 * RestaurantSelectionAdapter can refill the same views on each bind without searching the layout
 * again. A field is null if its id is missing from the inflated layout.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

 /**
  * Fields are read directly by RestaurantSelectionAdapter. The corner icon uses the
  * new_restaurant_icon view, and deliveryTimeText uses startdeliverytime.
  */
 class RestaurantItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter that created the holder; the constructor only stores it.
     */
    final RestaurantSelectionAdapter adapter;
    LinearLayout itemLayout;
    RelativeLayout preferentialLayout;
    public LinearLayout tagsLayout;
    ImageView iconImage;
    TextView tagsNumText;
    public TextView titleText;
    public TextView detailText;
    RatingBar ratingBar;
    public TextView stateText;
    public RelativeLayout contentLayout;
    ImageView logoImage;
    TextView recentSalesText; //最近售卖量 200以上显示
    /**
     * The adapter puts the delivery delay here and the restaurant's DeliveryCopy in
     * deliveryTimeText, and shows at most one of the two for any bound status.
     */
    TextView distanceTimeText;
    TextView deliveryTimeText;

    /**
     * Badge showing the item count of the last order; the adapter shows it only on that order's
     * restaurant.
     */
    TextView cartNumText;


    public RestaurantItemViewHolder(RestaurantSelectionAdapter adapter, View itemView, int itemViewType) {
        super(itemView);
        this.adapter = adapter;
        itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_item);
        preferentialLayout = (RelativeLayout) itemView.findViewById(R.id.layout_preferential);
        tagsLayout = (LinearLayout) itemView.findViewById(R.id.tags);
        iconImage = (ImageView) itemView.findViewById(R.id.new_restaurant_icon);
        tagsNumText = (TextView) itemView.findViewById(R.id.tagsNum);
        titleText = (TextView) itemView.findViewById(R.id.title);
        detailText = (TextView) itemView.findViewById(R.id.detail);
        ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        stateText = (TextView) itemView.findViewById(R.id.tv_state);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout);
        logoImage = (ImageView) itemView.findViewById(R.id.restaurentLogo);
        recentSalesText = (TextView) itemView.findViewById(R.id.recentSales);
        distanceTimeText = (TextView) itemView.findViewById(R.id.distance_time);
        deliveryTimeText = (TextView) itemView.findViewById(R.id.startdeliverytime);

        cartNumText = (TextView) itemView.findViewById(R.id.tv_cartnum);
    }
}
