/*
 * Caches the child views of an inflated restaurant_info_fragment_item once, so
 * RestaurantInfoAdapter.bindHolder can fill them on every bind without repeating the lookups. Most
 * views are searched for inside the restaurant_info_content subview, and a few on the root view.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

class RestaurantInfoHolder extends RecyclerView.ViewHolder {

    final RestaurantInfoAdapter adapter;
    /**
     * 营业时间
     */
    TextView serviceTime;

    /**
     * 贴心提示
     */
    TextView kindlyReminder;

    TextView deliveryStartTime;
    /**
     * 送达时间
     */
    TextView deliveryTime;
    /**
     * 配送费
     **/
    TextView deliveryCost;

    /**
     * 配送费包邮
     **/
    TextView deliveryFreeCost;
    TextView orderQuantity;
    ImageView goMapArrow;

    TextView originPrice;

    View content;
    LinearLayout tagLayout;
    TextView restaurantAddress;
    LinearLayout paperLayout;
    RelativeLayout vipLayout;
    ImageView dividerTag;
    ImageView premiumExplain;
    RelativeLayout addressLayout ;

    public RestaurantInfoHolder(RestaurantInfoAdapter adapter,View view) {
        super(view);
        this.adapter = adapter;
        // content must be assigned before the lookups below that search inside it. If the layout
        // lacks restaurant_info_content, content is null and those lookups throw
        // NullPointerException.
        this.content = view.findViewById(R.id.restaurant_info_content);
        deliveryStartTime = (TextView) view
                .findViewById(R.id.delivery_start_time);
        goMapArrow = (ImageView) view
                .findViewById(R.id.go_map_arrow);
        deliveryTime = (TextView) view.findViewById(R.id.delivery_time);
        originPrice = (TextView) view.findViewById(R.id.origin_price);
        orderQuantity = (TextView) view.findViewById(R.id.order_quantity);
        serviceTime = (TextView) content.findViewById(R.id.service_time);
        kindlyReminder = (TextView) content.findViewById(R.id.kindly_reminder);
        tagLayout = (LinearLayout) content.findViewById(R.id.tag);
        // The adapter enables or disables this row on each bind and attaches AddressClickListener
        // to it.
        addressLayout= (RelativeLayout) view.findViewById(R.id.showrestaurantAddress);
        restaurantAddress = (TextView) content
                .findViewById(R.id.restaurant_address);
        paperLayout = (LinearLayout) content
                .findViewById(R.id.restaurant_paper);
        // Its id, transact_vip, is the case the adapter's onClick matches to open the VIP or login
        // screen.
        vipLayout = (RelativeLayout) content.findViewById(R.id.transact_vip);
        dividerTag = (ImageView) content.findViewById(R.id.divide_below_tag);
        deliveryCost = (TextView) content.findViewById(R.id.delivery_cost);
        // Its id, iv_premium_explain, selects the premium-rules dialog branch in the adapter's
        // onClick.
        premiumExplain = (ImageView) content.findViewById(R.id.iv_premium_explain);
        deliveryFreeCost = (TextView) content.findViewById(R.id.delivery_free_cost);
    }

}
