/*
 * Applies the result of the membership card discount check to ReviewOrderActivity. A successful
 * CheckCardResp sets the session's cardFavorable from the Deduction string and refreshes the card
 * view, the submit button and the pay view group. An error clears the cart's card, sets the
 * discount to zero and refreshes the same views.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.CheckCardResp;
import com.ralsario.models.response.body.CheckCardBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;

import java.util.List;

/**
 * 功能说明：计算会员卡优惠的回调
 */
class ReviewOrderCheckCardCallback implements ListResultCallback {
    final ReviewOrderActivity activity;
    ReviewOrderCheckCardCallback(ReviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListError(int what, String msg) {
        RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = null;
        //计算会员卡优惠为0并更新界面
        RalsaRioSession.getInstance().cardFavorable = 0;
        activity.updateVipCardView();
        activity.updateSubmitButton();
        activity.mDaojiapayViewGroup.updateStatus(RalsaRioSession.getInstance()
                .getCurrentCart(), AppUtils.getProfile());
    }

    @Override
    public void onListLoaded(List<Object> list) {
        if (list == null || list.size() == 0) {
            // An empty result only clears the selected card; cardFavorable and the views keep
            // their previous values.
            RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Card = null;
            return;
        }
        for (Object obj : list) {
            if (obj == null) {
                continue;
            }
            // Deduction is parsed with Float.parseFloat, so "5.5" gives 5.5f, while a null or
            // non-numeric string throws before any view is updated.
            if ((obj instanceof CheckCardResp)
                    && ((CheckCardResp) obj).Body != null) {
                // 设置计算会员卡返回的优惠金额
                RalsaRioSession
                        .getInstance().cardFavorable =
                                Float.parseFloat(((CheckCardBody) (((CheckCardResp) obj).Body)).Deduction);

                // The views are refreshed for each matching response after cardFavorable is set,
                // so they read the new amount.
                activity.updateVipCardView();
                activity.updateSubmitButton();
                activity.mDaojiapayViewGroup.updateStatus(RalsaRioSession.getInstance()
                        .getCurrentCart(), AppUtils.getProfile());
            }
        }
    }
}
