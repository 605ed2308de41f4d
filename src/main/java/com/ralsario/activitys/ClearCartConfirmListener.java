/*
 * Empties the dishes screen's cart when the clear-cart dialog's left button is pressed. It then
 * refreshes the cart view, the button state and the update broadcast. The right button does
 * nothing.
 */
package com.ralsario.activitys;

import com.ralsario.models.utils.CartUtil;
import com.ralsario.widget.PublicDialog;

class ClearCartConfirmListener implements PublicDialog.OnButtonClickListener { final CartListener parent;

    ClearCartConfirmListener(CartListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLeftClick() {
        CartUtil cartUtil = new CartUtil(parent.activity.cart);
        cartUtil.empty();
        // cartView may be null. The cart is still emptied, the button state set and the broadcast
        // sent.
        if (parent.activity.cartView != null) {
            parent.activity.cartView.setDSCart(parent.activity.cart);
            parent.activity.cartView.refreshData();
            parent.activity.cartView.setOrderButton(false);
        }
        // true is passed only when RestaurantStatus equals 2.
        parent.activity.updateButtonState(parent.activity.currentRestaurant.RestaurantStatus == 2 ? true : false);
        parent.activity.sendUpdateBroadcast(true);
    }

    @Override
    public void onRightClick() {
    }
}
