/*
 * Left-button handler of the search screen's clear-cart dialog. It empties the session cart,
 * refreshes the cart display with a null ViewHolder, which targets no row, and then broadcasts a
 * cart update with true, after the cart is already empty.
 */
package com.ralsario.activitys;

import com.ralsario.adapter.FoodSearchAdapter.ViewHolder;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class SearchClearCartListener implements OnButtonClickListener {

    final SearchCartEventListener parent;

    SearchClearCartListener(SearchCartEventListener searchcarteventlistener) {
        parent = searchcarteventlistener;
    }

    @Override
    public void onLeftClick() {
        (new CartUtil(RalsaRioSession.getInstance().getCurrentCart())).empty();
        parent.activity.refreshCart((ViewHolder) null);
        parent.activity.broadcastCartUpdate(true);
    }

    @Override
    public void onRightClick() {
    }
}
