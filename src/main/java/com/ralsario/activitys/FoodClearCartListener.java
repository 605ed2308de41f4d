/*
 * Left-button handler of the clear-cart dialog raised by CartEventListener. It empties the session
 * cart, then brings the first food-list fragment back in line with it. When the shop has addition
 * foods, it also resets the purchase-price-increase badge and redraws the purchase view.
 */
package com.ralsario.activitys;

import com.ralsario.fragment.FoodListFragment;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class FoodClearCartListener implements OnButtonClickListener {

    final CartEventListener parent;

    FoodClearCartListener(CartEventListener eventlistener) {
        parent = eventlistener;
    }

    @Override
    public void onLeftClick() {
        (new CartUtil(RalsaRioSession.getInstance().getCurrentCart())).empty();
        // Only fragment 0 is refreshed, and only when the fragment list exists and is not empty.
        // Its id lists are synced before the counts are cleared, and then both adapters redraw.
        if(parent.activity.fragments!=null&&parent.activity.fragments.size()!=0){
        	((FoodListFragment)parent.activity.fragments.get(0)).syncIdLists();
            ((FoodListFragment)parent.activity.fragments.get(0)).parentAdapter.clearCounts();
            ((FoodListFragment)parent.activity.fragments.get(0)).parentAdapter.notifyDataSetChanged();
            ((FoodListFragment)parent.activity.fragments.get(0)).foodAdapter.notifyDataSetChanged();
        }
        if (parent.activity.hasAdditionFoods) {
            // The normal badge is shown only when the limit has a PriceLimit of 0 and no required
            // categories. Any other limit gets the empty-state badge.
            if (parent.activity.limitItem.PriceLimit == 0.0F && parent.activity.limitItem.RequiredCategoryIDs.size() == 0)
                parent.activity.mIvPurchasePriceIncreases.setImageResource(com.daojiagyttddrdesjgyh.R.drawable.purchase_price_increases_normal);
            else
                parent.activity.mIvPurchasePriceIncreases.setImageResource(com.daojiagyttddrdesjgyh.R.drawable.purchase_price_increases_empty);
            parent.activity.refreshPurchaseView();
        }
    }

    @Override
    public void onRightClick() {
    }
}
