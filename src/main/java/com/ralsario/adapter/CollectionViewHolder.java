/*
 * Holds the child views of one collection list item, looking up only the views of its own type:
 * the divider text for type 1, the full restaurant row for type 2 and the limit text for type 3.
 * The type numbers are the adapter's TYPE_DIVIDER, TYPE_ROW and TYPE_LIMIT values, and fields for
 * the other types stay null, so bindItem must only touch fields that match the holder's type.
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

class CollectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView detailText;
    TextView dividerText;
    RatingBar ratingBar;
    public TextView stateText;
    public RelativeLayout contentLayout;
    ImageView logoImage;
    TextView recentSalesText;
    public LinearLayout tagsLayout;
    ImageView newIcon;
    TextView cartNumText;
    TextView tagsNumText;
    RelativeLayout preferentialLayout;
    ImageView notAllowIcon;
    TextView distanceTimeText;
    TextView deliveryTimeText;
    LinearLayout itemLayout;
    TextView limitText;
    final CollectionAdapter adapter;
    /**
     * A type outside 1 to 3 matches no case, so no child view is looked up and every view field
     * stays null.
     */
    public CollectionViewHolder(CollectionAdapter adapter, View view, int type) {
        super(view);
        this.adapter = adapter;
        switch (type) {
            case 1:
                dividerText = (TextView) view.findViewById(R.id.divide_tv);
                break;
            // Row fields feed bindItem: title, price, rating, state badge, logo, sales, tags with
            // their count and container, corner icon, cart badge, not-allowed marker, both time
            // lines and the clickable item layout.
            case 2:

                notAllowIcon = (ImageView) view.findViewById(R.id.img_not_allow);
                itemLayout = (LinearLayout) view.findViewById(R.id.layout_item);
                preferentialLayout = (RelativeLayout) view.findViewById(R.id.layout_preferential);
                tagsLayout = (LinearLayout) view.findViewById(R.id.tags);
                newIcon = (ImageView) view.findViewById(R.id.new_restaurant_icon);
                tagsNumText = (TextView) view.findViewById(R.id.tagsNum);
                titleText = (TextView) view.findViewById(R.id.title);
                detailText = (TextView) view.findViewById(R.id.detail);
                ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                stateText = (TextView) view.findViewById(R.id.tv_state);
                contentLayout = (RelativeLayout) view.findViewById(R.id.relative_layout);
                logoImage = (ImageView) view.findViewById(R.id.restaurentLogo);
                recentSalesText = (TextView) view.findViewById(R.id.recentSales);

                distanceTimeText = (TextView) view.findViewById(R.id.distance_time);

                deliveryTimeText = (TextView) view.findViewById(R.id.startdeliverytime);

                cartNumText = (TextView) view.findViewById(R.id.tv_cartnum);


                break;

            case 3:
                limitText = (TextView) view.findViewById(R.id.tv_collection_limit);
                break;

        }
    }
}
