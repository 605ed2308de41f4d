/*
 * Caches the child views of one food-cart row so the adapter can bind data without repeated
 * lookups. The constructor runs every lookup once against the inflated row view that the adapter
 * passes in, stores each result in a field, and keeps the adapter reference alongside them.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

/**
 * One holder for every row layout. findViewById returns null for ids missing from the inflated
 * layout, so dish rows hold null coupon views and footer rows null dish views; bindRow touches
 * only the fields of the row's type.
 */
public class FoodCartViewHolder extends RecyclerView.ViewHolder {
    protected TextView name;
    protected TextView price;
    protected TextView quantity;
    protected Button decButton;
    protected Button addButton;
    protected View divider;
    protected ImageView increaseTag;
    
    protected LinearLayout giftLayout;
    protected LinearLayout donationLayout;
    private TextView donationText;
    protected LinearLayout notDonationLayout;
    protected TextView notDonationText;
    protected LinearLayout donationInfoLayout;
    private TextView donationInfoText;
    
    /**
     * Owning adapter, fixed at construction and never replaced.
     */
    final FoodCartAdapter adapter;

    public FoodCartViewHolder(FoodCartAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // The divider and dish fields are filled in one pass, right after super(view) has stored
        // the row. Any layout may hold any subset of these ids.
        divider = (View) view.findViewById(R.id.v_line);
        
        name = (TextView) view.findViewById(R.id.tv_dishname);
        price = (TextView) view.findViewById(R.id.tv_dishprice);
        quantity = (TextView) view.findViewById(R.id.tv_dishquantity);
        decButton = (Button) view.findViewById(R.id.bton_dec);
        addButton = (Button) view.findViewById(R.id.bton_add);
        increaseTag = (ImageView) view.findViewById(R.id.iv_purchase_price_increase_tag);
        
        
        // The gift view and the donation, non-donation and donation-info groups each pair a layout
        // with its text. The two donation texts are private, so only this class reads them
        // directly.
        giftLayout = (LinearLayout) view.findViewById(R.id.lay_gift);
        donationLayout = (LinearLayout) view.findViewById(R.id.ll_donation);
        donationText = (TextView) view.findViewById(R.id.tv_donation);
        
        
        notDonationLayout = (LinearLayout) view.findViewById(R.id.ll_notdonation);
        notDonationText = (TextView) view.findViewById(R.id.tv_notdonation);
        
        donationInfoLayout = (LinearLayout) view.findViewById(R.id.ll_donationinfo);
        donationInfoText = (TextView) view.findViewById(R.id.tv_donationinfo);
    }
}
