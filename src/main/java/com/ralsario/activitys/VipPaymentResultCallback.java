/*
 * Acts on the result of the VIP payment status query for OpenVipActivity. Both paths first send -3
 * to the activity's handler. An error with code 1 sends 1, and any other error opens
 * VipPayResultActivity as failed. On success, the payment status in the first response decides: 2
 * or 3 opens the result screen with the order context, and 4 sends -4 to the handler.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.models.response.GetVIPPaymentResultResultResp;
import com.ralsario.models.response.body.GetVIPPaymentResultBody;
import com.ralsario.network.ListResultCallback;

import java.util.List;

/**
 * 获取会员支付结果回调监听
 */
class VipPaymentResultCallback implements ListResultCallback {

    final OpenVipActivity activity;
    final String transactionId;

    VipPaymentResultCallback(OpenVipActivity activity, String transactionId) {

        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public void onListError(int code, String msg) {
        activity.handler.sendEmptyMessage(-3);
        if (code == 1) {
            activity.handler.sendEmptyMessage(1);
        } else {
            // The failed result screen opens without the transaction ID or the order context, and
            // this activity stays open.
            Intent intent = new Intent(activity, VipPayResultActivity.class);
            intent.putExtra("vipPayResult", false);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onListLoaded(List<Object> list) {
        activity.handler.sendEmptyMessage(-3);
        if (list != null) {
            // When the body or PaymentResultItems is null, nothing happens beyond the -3 message
            // already sent.
            if (((GetVIPPaymentResultResultResp) list.get(0)).Body != null
                    && ((GetVIPPaymentResultBody) ((GetVIPPaymentResultResultResp) list.get(0)).Body).PaymentResultItems != null) {
                Intent intent = new Intent(activity, VipPayResultActivity.class);
                intent.putExtra("vipTransactionId", transactionId);
                switch (((GetVIPPaymentResultBody) ((GetVIPPaymentResultResultResp) list.get(0)).Body).PaymentResultItems.getPaymentStatus()) {
                    case 2:
                    case 3:
                        // vipPayResult is true only for status 3, so status 2 opens the screen as
                        // failed. The intent also carries AlreadyVip as "topVip", along with the
                        // restaurant, categories, area and origin flags. This activity then
                        // finishes.
                        intent.putExtra("vipPayResult", (((GetVIPPaymentResultBody) ((GetVIPPaymentResultResultResp) list.get(0)).Body).PaymentResultItems.getPaymentStatus()) == 3);
                        intent.putExtra("topVip", ((GetVIPPaymentResultBody) ((GetVIPPaymentResultResultResp) list.get(0)).Body).AlreadyVip);
                        intent.putExtra("currentRestaurant", activity.restaurant);
                        intent.putExtra("foodCategoryList", activity.foodCategories);
                        intent.putExtra("is_from_order", activity.fromOrder);
                        intent.putExtra("is_From_Food_List", activity.fromFoodList);
                        intent.putExtra("restaurantID", activity.restaurantId);
                        intent.putExtra("currentArea", activity.currentArea);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    // Status 4 keeps the activity open, and any other status, such as 1, does
                    // nothing more.
                    case 4:
                        activity.handler.sendEmptyMessage(-4);
                        break;
                }
            }
        }
    }
}
