/*
 * Receives the membership card list for ReviewOrderActivity and keeps only the cards whose
 * IsExpired is 0 in the current cart's cardList. It then preselects the first kept card and calls
 * the activity's checkVipCard. All card state is read from and written to the cart held by the
 * RalsaRioSession singleton.
 */
package com.ralsario.activitys;

import com.ralsario.models.Card;
import com.ralsario.models.response.GetCardListResp;
import com.ralsario.models.response.body.GetCardListBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;

import android.widget.Toast;

import java.util.List;

/**
 * 功能说明：获取会员卡列表的回调
 */
class CardListCallback implements ListResultCallback {
    final ReviewOrderActivity activity;
    CardListCallback(ReviewOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors close the dialog and show the message; the card list and the current card stay untouched.
     */
    @Override
    public void onListError(int what, String msg) {
        DialogHelper.dismissDialog(activity.loadingDialog);
        if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onListLoaded(List<Object> list) {
        // Unlike onListError, the dismiss here is guarded against a null dialog.
        if (activity.loadingDialog != null) {
            DialogHelper.dismissDialog(activity.loadingDialog);
        }
        // A null or empty result leaves the existing card list and the selected card as they were;
        // only the loading dialog is closed.
        if (list == null || list.size() == 0) {
            return;
        }

        for (Object obj : list) {
            if (obj == null) {
                continue;
            }
            // 用户可以选择的会员卡集合
            if ((obj instanceof GetCardListResp)
                    && ((GetCardListResp) obj).Body != null) {

                // A response without card items is skipped before the clear below, so it does not
                // wipe a list loaded earlier.
                if (((GetCardListBody)(((GetCardListResp) obj).Body)).CardItems == null
                        || ((GetCardListBody)(((GetCardListResp) obj).Body)).CardItems.size() <= 0) {
                    continue;
                }
                
                //先清空之前获取的卡列表
                RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.cardList.clear();
                for (Card card : ((GetCardListBody)(((GetCardListResp) obj).Body)).CardItems) {
                    // Only cards with IsExpired equal to 0 are kept; for example, items flagged 0,
                    // 1, 0 leave two cards in cardList.
                    if (card.IsExpired == 0) {
                        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.cardList.add(card);
                    }
                }
                
                // If every returned card is expired, the list stays empty and no card is selected
                // or checked, so shoppingCartInfo.Card keeps its previous value.
                if(RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.cardList.size() > 0) {
                    // The first non-expired card becomes the cart's card before checkVipCard runs,
                    // so that call sees the new selection.
                    RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.cardList.get(0).Card;
                    activity.checkVipCard();
                }
            }
        }
    }
}
