/*
 * Holds the child views for five kinds of rows in RestaurantListAdapter, chosen by the view type
 * passed to the constructor. Only that type's fields are looked up and every other field stays
 * null, so code reading a holder must use only the fields that match the row's type. For type 2
 * and type 4 rows, the constructor also registers the adapter itself as the click listener, so
 * those taps reach the adapter's onClick with the tapped view.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.widget.viewflow.CircleFlowIndicator;
import com.ralsario.widget.viewflow.MyViewFlow;
import com.daojiagyttddrdesjgyh.R;

class HomeListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so the holder can reach the adapter that created it; the constructor also uses it as
     * the shared click listener.
     */
    final RestaurantListAdapter adapter;

    RelativeLayout galleryLayout;
    MyViewFlow viewFlow;
    CircleFlowIndicator flowIndicator;
    LinearLayout showcaseLayout;
    LinearLayout announcementLayout;
    TextView announcementTitle;

    private LinearLayout classifyLayout;
    private LinearLayout sortLayout;
    private LinearLayout favorableLayout;
    public TextView classifyText;
    public TextView sortText;
    public TextView favorableText;

    ImageView newRestaurantIcon;  //餐厅首次选购图标
    LinearLayout itemLayout;

    public LinearLayout tagsLayout;
    TextView tagsNumText;
    public TextView titleText;
    public TextView detailText;
    RatingBar ratingBar;
    public TextView stateText;
    public RelativeLayout contentLayout;
    ImageView logoImage;
    TextView recentSalesText; //最近售卖量 200以上显示
    TextView deliveryCopyText;
    TextView distanceText;
    TextView distanceTimeText;
    TextView cartNumText;

    TextView deliveryCostText; //起送价

    ImageView iconImage;
    TextView promptText;
    Button upgradeButton;

    private LinearLayout loadingMoreLayout;
    ProgressBar loadingProgress;
    TextView loadingMoreText;

    RelativeLayout preferentialLayout;


    /**
     * itemViewType must be the type the row was created for, because it decides which ids are
     * searched. If the layout lacks one of the ids, that field is null, and for types 2 and 4 the
     * setOnClickListener call on that field then throws.
     */
    public HomeListViewHolder(RestaurantListAdapter adapter, View itemView, int itemViewType) {
        super(itemView);

        this.adapter = adapter;
        // Type 1 finds the gallery, flow indicator, showcase and announcement views; type 2 the
        // three filter layouts and their texts; type 3 the restaurant row views; type 4 an icon, a
        // prompt and the upgrade button; type 5 the load-more progress and text.
        switch (itemViewType) {
            case 1:
                galleryLayout = (RelativeLayout) itemView.findViewById(R.id.layout_gallery);
                viewFlow = (MyViewFlow) itemView.findViewById(R.id.viewflow);
                flowIndicator = (CircleFlowIndicator) itemView.findViewById(R.id.viewflowindic);
                showcaseLayout = (LinearLayout) itemView.findViewById(R.id.layoutShowcase);
                announcementLayout = (LinearLayout) itemView.findViewById(R.id.layoutAreaAnnouncement);
                announcementTitle = (TextView) itemView.findViewById(R.id.txtAnnouncementTitle);
                break;
            case 2:
                classifyLayout = (LinearLayout) itemView.findViewById(R.id.lin_classify);
                // All three filter layouts and the type 4 upgrade button share one listener, the
                // adapter, which receives the tapped view in onClick.
                classifyLayout.setOnClickListener(adapter);
                sortLayout = (LinearLayout) itemView.findViewById(R.id.lin_sort);
                sortLayout.setOnClickListener(adapter);
                favorableLayout = (LinearLayout) itemView.findViewById(R.id.lin_favorable);
                favorableLayout.setOnClickListener(adapter);
                classifyText = (TextView) itemView.findViewById(R.id.tv_classify);
                sortText = (TextView) itemView.findViewById(R.id.tv_sort);
                favorableText = (TextView) itemView.findViewById(R.id.tv_favorable);
                break;
            case 3: {
                newRestaurantIcon = (ImageView) itemView.findViewById(R.id.new_restaurant_icon);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_item);
                preferentialLayout = (RelativeLayout) itemView.findViewById(R.id.layout_preferential);
                tagsLayout = (LinearLayout) itemView.findViewById(R.id.tags);
                tagsNumText = (TextView) itemView.findViewById(R.id.tagsNum);
                titleText = (TextView) itemView.findViewById(R.id.title);
                detailText = (TextView) itemView.findViewById(R.id.detail);
                ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
                stateText = (TextView) itemView.findViewById(R.id.tv_state);
                contentLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout);
                logoImage = (ImageView) itemView.findViewById(R.id.restaurentLogo);
                recentSalesText = (TextView) itemView.findViewById(R.id.recentSales);
                deliveryCopyText = (TextView) itemView.findViewById(R.id.startdeliverytime);
                distanceText = (TextView) itemView.findViewById(R.id.distance);
                distanceTimeText = (TextView) itemView.findViewById(R.id.distance_time);
                cartNumText = (TextView) itemView.findViewById(R.id.tv_cartnum);
                deliveryCostText = (TextView) itemView.findViewById(R.id.tv_delivery_cost_text);
                break;
            }
            case 5: {
                loadingMoreLayout = (LinearLayout) itemView.findViewById(R.id.lin_loadingmore);
                loadingProgress = (ProgressBar) itemView.findViewById(R.id.pb_loading);
                loadingMoreText = (TextView) itemView.findViewById(R.id.tv_loading_more);
                break;
            }
            case 4:
                iconImage = (ImageView) itemView.findViewById(R.id.img_icon);
                promptText = (TextView) itemView.findViewById(R.id.txt_prompt);
                upgradeButton = (Button) itemView.findViewById(R.id.btn_upgrade);
                upgradeButton.setOnClickListener(adapter);
                break;
            // Any other type leaves every view field null, and only the superclass itemView is
            // set.
            default:
                break;
        }
    }

}
