/*
 * Fills ReviewOrderActivity from one load that returns several responses. Viable new-user coupons
 * go into the session. The address history sets addressList, the delivery address count and the
 * address prompt. The coupon list sets hasCoupons and refreshes the favorable text and payment
 * methods. After the loop, the first new-user coupon, if any, is put on the cart together with its
 * description.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.response.GetCouponListResp;
import com.ralsario.models.response.GetHistoryAddressResponse;
import com.ralsario.models.response.GetViableCouponResp;
import com.ralsario.models.response.body.GetCouponListBody;
import com.ralsario.models.response.body.GetHistoryAddressBody;
import com.ralsario.models.response.body.GetViableCouponBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * Handles the combined review-order load: new-user coupons, address history and the coupon list.
 * Every loaded result, empty or not, ends in reloadFavorable.
 */
class ReviewOrderDataCallback implements ListResultCallback  {
    final ReviewOrderActivity activity;
    ReviewOrderDataCallback(ReviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListError(int what, String msg) {
        // The dialog button is bound to AffiliateLoginClickListener with this callback; the
        // activity state below changes at once, without waiting for the click, and
        // requestPreferentialInfo runs instead of reloadFavorable.
        if (what == 1) {//登录信息失效
            DialogHelper.showSingleButtonDialog(activity, RalsaRioSession
                    .getInstance().error(what,
                            RalsarioApplication.getInstance().getResources()),
                            activity.getResources().getString(R.string.label_ok),
                            new AffiliateLoginClickListener(this));
            // addressList is cleared in place rather than set to null, so the activity keeps the
            // same list object.
            if (activity.addressList != null) {
                activity.addressList.clear();
            }
            // pendingSubmit is set false only on this error path; other errors and loaded results
            // leave it unchanged.
            activity.pendingSubmit = false;
            activity.requestPreferentialInfo();
        }else{
            activity.reloadFavorable();
        }
    }

    @Override
    public void onListLoaded(List<Object> list) {
        if (list == null || list.size() == 0) {
            activity.reloadFavorable();
            return;
        }

        for (Object obj : list) {
            if (obj == null) {
                continue;
            }

            // 新用户可用优惠券的返回结果
            if ((obj instanceof GetViableCouponResp)
                    && ((GetViableCouponResp) obj).Body != null) {
                // The session's newUserCouponItems is replaced only when such a response arrives
                // with a body; otherwise the value from an earlier load remains and is still used
                // by the selection after the loop.
                RalsaRioSession.getInstance().newUserCouponItems = (((GetViableCouponBody)(((GetViableCouponResp) obj).Body)).CouponItems);
            }
            // 地址信息返回结果
            else if ((obj instanceof GetHistoryAddressResponse)
                    && ((GetHistoryAddressResponse) obj).Body != null) {
                // 保存下地址列表
                activity.addressList = ((GetHistoryAddressBody) (((GetHistoryAddressResponse) obj).Body)).AddressItems;

                // A null AddressItems list counts as 0 addresses, and the count is stored before
                // hasDeliveryAddress is read back from LocationHelper.
                LocationHelper
                        .setDeliveryAddressNum(activity.addressList == null ? 0
                                : activity.addressList.size());
                boolean hasDeliveryAddress = LocationHelper
                        .hasDeliveryAddress();
                String userAddreStatus = hasDeliveryAddress ? "选择收货地址"
                        : "新增收货地址";
                activity.mtvAddOrSelectAddress.setText(userAddreStatus);
                activity.updateAddressViews();
            }
            // 优惠信息
            else if ((obj instanceof GetCouponListResp)
                    && ((GetCouponListResp) obj).Body != null) {
                // hasCoupons is true only for a non-null, non-empty UsableItems list; a null or
                // empty list sets it false, replacing any earlier true.
                if(((GetCouponListBody)(((GetCouponListResp)obj).Body)).UsableItems != null && ((GetCouponListBody)(((GetCouponListResp)obj).Body)).UsableItems.size() != 0) {
                    activity.hasCoupons = true;
                }else{
                    activity.hasCoupons = false;
                }
                // updateFavorableText and refreshPaymentMethods run after hasCoupons is set, so
                // they see the new value.
                activity.updateFavorableText();
                activity.refreshPaymentMethods();
            }
        }

        // 如果有新用户可用的优惠券则选择第一张
        if (RalsaRioSession.getInstance().newUserCouponItems != null
                && RalsaRioSession.getInstance().newUserCouponItems.size() != 0) {
            // Only the first coupon is used: its Coupon goes to cartInfo and its Description to
            // the cart restaurant's donation, which must be non-null here.
            activity.cartInfo.Coupon = RalsaRioSession.getInstance().newUserCouponItems.get(0).Coupon;

            activity.cartRestaurant.donation.Description = RalsaRioSession
                    .getInstance().newUserCouponItems.get(0).Description;
            // In this branch reloadFavorable runs after the coupon and description are set on the
            // cart.
            activity.reloadFavorable();

        } else {
            activity.reloadFavorable();
        }
    }

}
