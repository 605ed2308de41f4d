/*
 * Handles the add and minus buttons of one cart row bound by FoodCartAdapter.bindItem. Each tap
 * first records a Collect event with device, version, order type, user mobile and the row's food.
 * The event code depends on the gift flag, the direction, and whether the order type equals
 * PageCodes.pageCode26. A tap on the bton_add view is then checked against the add-on cap and the
 * category quantity limit before it reaches the adapter's FoodTagsCallback; other taps go straight
 * to the callback.
 */
package com.ralsario.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.DSFood;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

class FoodClickListener implements View.OnClickListener {

    /**
     * The row these buttons belong to; its name and quantity texts are logged, and its quantity
     * view is handed to the callback.
     */
    private FoodCartViewHolder holder;
    private int foodId;
    private int categoryId;
    private boolean isAdd;
    final FoodCartAdapter adapter;

    /**
     * Both come from the food's category in bindItem, and are 0 and an empty tip when that
     * category is missing.
     */
    private int quantityLimit;
    private String exceedTips;

    FoodClickListener(FoodCartAdapter adapter, int foodId, FoodCartViewHolder holder, boolean isAdd, int categoryId, int quantityLimit, String exceedTips) {
        this.adapter = adapter;
        this.foodId = foodId;
        this.holder = holder;
        this.isAdd = isAdd;
        this.categoryId = categoryId;
        this.quantityLimit = quantityLimit;
        this.exceedTips = exceedTips;
    }

    @Override
    public void onClick(View v) {
        List<String> clickStatisticInfo = new ArrayList<String>();
        clickStatisticInfo.add(DeviceInfo
                .getDeviceId(adapter.context));
        clickStatisticInfo.add(AppUtils.getAppVersionInfo());
        clickStatisticInfo.add(adapter.orderType);
        Profile p = AppUtils.getProfile();
        clickStatisticInfo.add(p != null && p.PersonalInformation != null && p.PersonalInformation.Mobile != null
                ? p.PersonalInformation.Mobile : "");

        // 确认页面菜单增减收集
        if (!adapter.hasGift) {

            // Dish mode puts restaurant name, area id and restaurant id before the food name and
            // quantity, so the two payloads differ in length and order.
            clickStatisticInfo.add(adapter.cart != null && adapter.cart.cartRestaurant != null ? adapter.cart.cartRestaurant.RestaurantName : "");
            clickStatisticInfo.add(adapter.cart == null ? "" : adapter.cart.AreaID + "");
            clickStatisticInfo.add(adapter.cart != null && adapter.cart.cartRestaurant != null ? adapter.cart.cartRestaurant.RestaurantID + "" : "");
            // The quantity logged is the text shown before the callback below handles the change.
            clickStatisticInfo.add(holder.name.getText().toString());
            clickStatisticInfo.add(holder.quantity.getText().toString());

            if (isAdd) {
                if (TextUtils.equals(adapter.orderType,
                        PageCodes.pageCode26)) {
                    Collect.sharedInstance().recordEvent("f-51", LocationHelper
                            .getGpsCoordinate("gpsLongitude"), LocationHelper
                            .getGpsCoordinate("gpsLatitude"),
                            clickStatisticInfo);
                } else {
                    Collect.sharedInstance().recordEvent("f-17", LocationHelper
                            .getGpsCoordinate("gpsLongitude"), LocationHelper
                            .getGpsCoordinate("gpsLatitude"),
                            clickStatisticInfo);
                }
            } else {
                if (TextUtils.equals(adapter.orderType,
                        PageCodes.pageCode26)) {
                    Collect.sharedInstance().recordEvent("f-52", LocationHelper
                            .getGpsCoordinate("gpsLongitude"), LocationHelper
                            .getGpsCoordinate("gpsLatitude"),
                            clickStatisticInfo);
                } else {
                    Collect.sharedInstance().recordEvent("f-18", LocationHelper
                            .getGpsCoordinate("gpsLongitude"), LocationHelper
                            .getGpsCoordinate("gpsLatitude"),
                            clickStatisticInfo);
                }
            }

        } else {// 赠品
            clickStatisticInfo.add(holder.name.getText().toString());
            clickStatisticInfo.add(holder.quantity.getText().toString());

            if (isAdd) {
                Collect.sharedInstance().recordEvent("f-23", LocationHelper
                        .getGpsCoordinate("gpsLongitude"), LocationHelper
                        .getGpsCoordinate("gpsLatitude"),
                        clickStatisticInfo);
            } else {
                Collect.sharedInstance().recordEvent("f-24", LocationHelper
                        .getGpsCoordinate("gpsLongitude"), LocationHelper
                        .getGpsCoordinate("gpsLatitude"),
                        clickStatisticInfo);
            }
        }

        // The view id picks the checked path, while isAdd only picks the event code and is passed
        // on to the callback.
        if (v.getId() == R.id.bton_add) {
            boolean isFoodOrderedTooMuch = new CartUtil(adapter.cart).isFoodLimited(categoryId, quantityLimit);

            // The add-on cap comes first and counts the add-on portions already in the cart. e.g.
            // extraItemLimit 2 with 2 add-on portions refuses one more add-on with the cap message.
            float extraItemCount = 0;
            // This needs cart.cartRestaurant and its AdditionOrderFoodItems to be non-null, unlike
            // the guarded statistics fields above.
            for (DSFood extraItem : adapter.cart.cartRestaurant.AdditionOrderFoodItems.values()) {
                extraItemCount += extraItem.Quantity;
            }
            // A food not yet in AdditionOrderFoodItems passes this test even when the count has
            // reached the cap.
            if (adapter.extraItemLimit <= extraItemCount && adapter.extraItemLimit != 0
                    && adapter.cart.cartRestaurant.AdditionOrderFoodItems.containsKey(String.valueOf(foodId))) {
                Toast.makeText(adapter.context, "加价购商品每单限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(adapter.extraItemLimit, 2)) + "份哦", Toast.LENGTH_SHORT).show();
            } else if (isFoodOrderedTooMuch) {
                Toast.makeText(adapter.context, exceedTips, Toast.LENGTH_SHORT).show();
            } else {
                if (adapter.listener != null) {
                    // No tag data is passed; the callback receives the food id, the row's quantity
                    // view and the direction.
                    adapter.listener.onFoodTagsSelected(foodId, null, holder.quantity, isAdd, null);
                }
            }

        } else {
            // Taps that are not on bton_add skip both limit checks.
            if (adapter.listener != null) {
                adapter.listener.onFoodTagsSelected(foodId, null, holder.quantity, isAdd, null);
            }

        }
    }
}
