/*
 * Handles clicks in an add-on purchase row. For the two add buttons it runs two checks in order
 * and shows a toast for the first one that fails. The first check is the add-on item's per-order
 * limit, counted over every add-on food already in the session's current cart. The second is the
 * food's own limit from CartUtil. If both pass, it stores the button's window position in the
 * session, then asks the row's listener to apply the add-on. A click on any other view goes to the
 * listener with no checks.
 */
package com.ralsario.adapter.item;

import android.view.View;
import android.widget.Toast;

import com.ralsario.util.FormatUtil;
import com.ralsario.models.DSFood;
import com.ralsario.models.FoodTags;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class PurchaseAddClickListener implements View.OnClickListener {
    /**
     * Row that owns this listener; it supplies the context, the add button view, the limit item
     * and the listener.
     */
    final PurchasePriceIncreaseFoodItem item;
    private int position;
    private PurchasePriceIncreaseFoodItem food;
    private boolean isChecked;
    private List<FoodTags> foodTags;
    private int foodId;
    /**
     * Quantity handed to CartUtil.isFoodLimited together with foodId.
     */
    private int quantity;
    private String limitMessage;

    PurchaseAddClickListener(PurchasePriceIncreaseFoodItem purchasePriceIncreaseFoodItem, int position, PurchasePriceIncreaseFoodItem food, boolean isChecked, int foodId,int quantity,String limitMessage) {
        this.item = purchasePriceIncreaseFoodItem;
        this.position = position;
        this.food = food;
        this.isChecked = isChecked;
        this.foodId = foodId;
        this.quantity = quantity;
        this.limitMessage = limitMessage;
    }

    @Override
    public void onClick(View view) {
        // Only these two ids run the limit checks and save the add location.
        if (view.getId() == R.id.add || view.getId() == R.id.img_add) {
            // 添加商品到购物车
            ShoppingCart currentCart = RalsaRioSession.getInstance().getCurrentCart();
            // Computed before the add-on limit check, but its toast shows only when that check
            // passes.
            boolean foodLimited = new CartUtil(currentCart).isFoodLimited(foodId, quantity);

            // An OrderLimit of 0 means no per-order limit. A limit of 2 with 2 add-on portions
            // already in the cart blocks the add.
            float additionCount = 0;
            for (DSFood addition : currentCart.cartRestaurant.AdditionOrderFoodItems.values()) {
                additionCount += addition.Quantity;
            }
            // Example: with OrderLimit 3 and add-on quantities of 1 and 2 in the cart,
            // additionCount is 3 and the add is refused.
            if (item.limitItem.OrderLimit <= additionCount && item.limitItem.OrderLimit != 0) {
                Toast.makeText(item.context, "加价购商品每单限购" + FormatUtil.trimZeroDecimal(FormatUtil
                                .formatFloat(item.limitItem.OrderLimit, 2))+"份哦",
                        Toast.LENGTH_SHORT).show();
            } else if (foodLimited) {
                Toast.makeText(item.context,
                        limitMessage,
                        Toast.LENGTH_SHORT).show();
            } else {
                // The button's window coordinates are written into the session's shared array
                // before the listener is told about the add.
                item.mImgAdd.getLocationInWindow(RalsaRioSession
                        .getInstance().foodAddLocation);

                item.listener.CheckPurchasePriceIncreases(
                        position, food,
                        null, isChecked,
                        foodId
                );
            }
        } else {
            // Other views, such as the row body, report the same position, food and checked state
            // without any limit checks.
            int attentionID = foodId;
            item.listener.CheckPurchasePriceIncreases(position, food,
                    null, isChecked, attentionID);
        }
    }
}
