/*
 * Applies the order-details reply to OrderDetailsNewActivity. The reply list can mix
 * advertisement, order and profile responses in any order, and each is handled by its type. After
 * the loop, the payment banner, the title, and the reorder and comment buttons are set from the
 * order. Then either the fragment that started a pull-to-refresh is updated in place or all pages
 * are rebuilt. Errors put text on the loader, and status 1 also logs the user out and offers
 * login.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.Profile;
import com.ralsario.models.response.GetAdvertiseListResp;
import com.ralsario.models.response.GetOrderDetailsResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.response.body.GetAdvertiseListBody;
import com.ralsario.models.response.body.GetOrderDetailsBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

class OrderDetailsDataCallback implements ListResultCallback {
    final OrderDetailsNewActivity activity;

    OrderDetailsDataCallback(OrderDetailsNewActivity activity) {
        this.activity = activity;
    }

    public void onListError(int status, String message) {
        // The error message goes on the loader for every status before the branches below adjust
        // the state.
        activity.requestLoading.statusToOtherError(message, true);
        if (status == 1) {
            RalsaRioSession.getInstance().isLogined = false;
            Profile userProfile = AppUtils.getProfile();
            userProfile.PersonalInformation.Name = "";
            AppUtils.saveProfile(userProfile);

            DialogHelper.showSingleButtonDialog(
                    activity,
                    RalsaRioSession.getInstance().error(status, RalsarioApplication.getInstance().getResources()),
                    activity.getResources().getString(R.string.label_ok),
                    new OrderLoginRedirectListener(this)
            );

            // After the login dialog is shown, the loading layout is hidden.
            activity.mLoadingLayout.setVisibility(View.GONE);
        } else if (status == 130) {
            // Status 130 replaces the error text with the no-network state.
            activity.requestLoading.statusToNoNetwork(true);
        }
    }

    public void onListLoaded(List<Object> objList) {
        // A null or empty list returns before any view changes, leaving the previous order on
        // screen.
        if ((objList == null ||
                objList.size() == 0)) {
            return;
        }

        for (Object obj : objList) {

            if (obj != null && obj instanceof GetAdvertiseListResp &&
                    ((GetAdvertiseListResp) obj).Body != null) {
                ArrayList<DSLunbo> orderAdvertise = new ArrayList<>();
                GetAdvertiseListBody body = (GetAdvertiseListBody) ((GetAdvertiseListResp) obj).Body;
                for (DSLunbo item : body.AdvertiseItems) {
                    // Only ads whose Catagory is the string 4 are kept. The session's
                    // orderAdvertise list is replaced, not merged.
                    if ("4".equals(item.Catagory)) {
                        orderAdvertise.add(item);
                    }
                }
                RalsaRioSession.getInstance().orderAdvertise = orderAdvertise;
            } else if (obj != null && obj instanceof GetOrderDetailsResp &&
                    ((GetOrderDetailsResp) obj).Body != null) {
                activity.orderDetail = ((GetOrderDetailsBody) ((GetOrderDetailsResp) obj).Body).Order;

                // Example: PaymentStatus 2 with Status 3 sets isFromCart true. PaymentStatus 2
                // with Status 5 sets it false, and so does PaymentStatus 3 with any status.
                if ((activity.orderDetail.PaymentStatus == 1 || activity.orderDetail.PaymentStatus == 2 ||
                        activity.orderDetail.PaymentStatus == 4) && activity.orderDetail.Status != 5) {
                    activity.isFromCart = true;
                } else {
                    activity.isFromCart = false;
                }
                activity.requestLoading.statusToNormal();
            } else if (obj != null && obj instanceof GetProfileResp &&
                    ((GetProfileResp) obj).Body != null) {
                Profile userProfile = ((GetProfileResp) obj).Body;
                // A non-null profile marks the session logged in and stores its invite info before
                // the profile is saved.
                if (userProfile != null) {
                    RalsaRioSession.getInstance().isLogined = true;
                    RalsaRioSession.getInstance().saveInviteInfo(userProfile.InvitInfo);
                }
                AppUtils.saveProfile(userProfile);
            }
        }

        // isFromCart is not reset per reply, so a list without an order response reuses the value
        // from the previous load.
        if (activity.isFromCart) {
            activity.mShowOrderAgainLayout.setVisibility(View.GONE);
            activity.mShowNotPayBtn.setVisibility(View.VISIBLE);
            activity.hasPendingPayment = true;
            activity.showPayCountdownTip();
        } else {
            // hasPendingPayment records that the unpaid banner was shown before. Once the order is
            // no longer unpaid, startMoveAnim gets minus and plus 41 dp and a duration argument of
            // 0, while TabLayoutAnimRunnable passes 1000.
            if (activity.hasPendingPayment) {
                activity.mOrderTablayoutLL.startMoveAnim(-DisplayUtils.dpToPx(41), DisplayUtils.dpToPx(41), 0);
            }
            activity.mShowNotPayBtn.setVisibility(View.GONE);
        }

        // Reads activity.orderDetail, set by this reply or kept from an earlier one; it must
        // already be non-null here.
        activity.pendingToken = activity.orderDetail.RestaurantName;
        activity.mTitle.setText(activity.pendingToken);

        // Reorder controls are shown only for order status 5, 8 or 15. Within those, the comment
        // button is hidden for status 5 or when IsComments is 1, and otherwise left as it was.
        if (activity.orderDetail.Status != 5 && activity.orderDetail.Status != 8
                && activity.orderDetail.Status != 15) {
            activity.mShowOrderAgainLayout.setVisibility(View.GONE);
            activity.mOrderAgain.setVisibility(View.GONE);
            activity.mOrderComment.setVisibility(View.GONE);
        } else {
            activity.mShowOrderAgainLayout.setVisibility(View.VISIBLE);
            activity.mOrderAgain.setVisibility(View.VISIBLE);
            if (activity.orderDetail.Status == 5 || activity.orderDetail.IsComments == 1) {
                activity.mOrderComment.setVisibility(View.GONE);
            }
        }

        // A pull-to-refresh in one of the pages gets the new order; otherwise all pages are rebuilt
        if (activity.orderDetailsFragment != null && activity.orderDetailsFragment.refresh != null
                && activity.orderDetailsFragment.refreshing) {
            // The new order is assigned before binding so the fragment's views read it.
            // refreshing is cleared before the pull-to-refresh is completed.
            activity.orderDetailsFragment.orderDetail = activity.orderDetail;
            // The details fragment is checked first, so if both fragments were refreshing, only
            // this one is completed and the status fragment keeps its spinner.
            activity.orderDetailsFragment.bindOrderData();
            activity.orderDetailsFragment.refreshOrderItems(false);
            activity.orderDetailsFragment.fillOrderInfo();
            activity.orderDetailsFragment.refreshing = false;
            activity.orderDetailsFragment.refresh.refreshComplete();
        } else if (activity.orderStatusFragment != null && activity.orderStatusFragment.refresh != null
                && activity.orderStatusFragment.refreshing) {
            // The status fragment also gets the new order before refreshStatusView and
            // initArguments read it, and its refreshing flag is cleared before completion.
            activity.orderStatusFragment.orderDetail = activity.orderDetail;
            activity.orderStatusFragment.refreshStatusView();
            activity.orderStatusFragment.initArguments();
            activity.orderStatusFragment.refreshing = false;
            activity.orderStatusFragment.refresh.refreshComplete();
        } else {
            // With no refreshing fragment, such as on a plain load, the activity rebuilds every
            // page.
            activity.reloadPages();
        }
    }


}
