/*
 * Shows VIP card options through BaseListAdapter, which calls convert for each row. One row at a
 * time is marked as selected through selectedIndex, and setSelectedIndex changes it and redraws
 * the list. convert fills the price, the name with its period in days, a return-coupon badge when
 * IsReturn is 1, and a card-type image chosen by row position.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.adapter.base.BaseListAdapter;
import com.ralsario.adapter.base.BaseViewHolder;
import com.ralsario.models.VipCatagoryItem;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ImageLoader;
import com.daojiagyttddrdesjgyh.R;

import java.text.DecimalFormat;
import java.util.List;

public class VipCardAdapter extends BaseListAdapter<VipCatagoryItem> {
    // 被选中的item的下标
    private int selectedIndex;

    public VipCardAdapter(Context context, List<VipCatagoryItem> data, int resource) {
        super(context, data, resource);
    }

    /**
     * selectedIndex starts at 0, so this returns the first item until setSelectedIndex is called;
     * an empty list throws IndexOutOfBoundsException.
     */
    public VipCatagoryItem getSelectedItem() {
        return dataList.get(selectedIndex);
    }

    public String formatPrice(String price) {
        double numPrice;

        if (TextUtils.isEmpty(price)) {
            numPrice = 0;
        } else {
            // Text that is not a number makes Double.valueOf throw NumberFormatException.
            numPrice = Double.valueOf(price);
        }

        // String.valueOf(double) always has a decimal point or an exponent. "12.5" is returned as
        // is, and "12.0" becomes "12" through DecimalFormat. Forms the first pattern misses, such
        // as "1.0E7" or "-3.5", are cut to an int and give "10000000" and "-3".
        String stringValue = String.valueOf(numPrice);

        if (stringValue.matches("\\d+(\\.\\d+)")) {
            if (stringValue.matches("\\d+(\\.[0]*)")) {
                return new DecimalFormat("#").format(numPrice);
            }

            return stringValue;
        }

        return String.valueOf((int) numPrice);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder clickableViewHolder, VipCatagoryItem vipItem, int position) {
        TextView tv_price = (TextView) clickableViewHolder.getView(R.id.tv_price);
        ImageView imgV_selectedIcon = (ImageView) clickableViewHolder.getView(R.id.imgV_selected_icon);
        TextView tv_days = (TextView) clickableViewHolder.getView(R.id.tv_days);
        ImageView imgv_cardType = (ImageView) clickableViewHolder.getView(R.id.imgV_card_type);

        ImageView returnCouponIcon = (ImageView) clickableViewHolder.getView(R.id.return_coupon_icon);
        if (vipItem.IsReturn == 1) {
            returnCouponIcon.setVisibility(View.VISIBLE);
            String url = AppUtils.getPublicAllocation().ImageUrl + vipItem.ReturnImg;
            String urlthumbnail = ImageLoader.buildThumbnailUrl(url, 16, 21);

            ImageLoader.buildGlideRequest(context, urlthumbnail, R.drawable.return_coupon_icon).into(returnCouponIcon);
        } else {
            returnCouponIcon.setVisibility(View.INVISIBLE);
        }

        tv_price.setText(formatPrice(vipItem.Price)+"元");
        tv_days.setText(vipItem.Name + "（" + vipItem.Period + "天）");

        int cardTypeResouce = 0;
        // The card image follows the row position, not the item; positions past 2 keep resource id
        // 0.
        switch (position) {
            case 0:
                cardTypeResouce = R.drawable.vip_quarter_card_icon;
                break;
            case 1:
                cardTypeResouce = R.drawable.vip_half_a_year_card;
                break;
            case 2:
                cardTypeResouce = R.drawable.vip_year_card;
                break;
        }

        imgv_cardType.setImageResource(cardTypeResouce);

        // Only the row at selectedIndex shows the selected icon; the others are GONE.
        imgV_selectedIcon.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
    }
}
