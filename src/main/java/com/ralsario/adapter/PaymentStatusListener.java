/*
 * Reacts to a payment-status query for one order in the cart list, closing the owner's loading
 * dialog on either callback. A Status of 0 looks at PaymentResultItems: payment states 1, 2 and 4
 * record a cart event and open SelectPayMethodActivity with a CartInformation built from the
 * order, while state 3 reloads the orders. Status 1 asks the user to log in again through
 * OrderListRedirectListener. Status 2 shows the server Tips, and that dialog and the error dialog
 * both reload orders on confirmation through PaymentTipsConfirmListener.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.ralsario.activitys.SelectPayMethodActivity;
import com.ralsario.models.CartInformation;
import com.ralsario.models.OrderBean;
import com.ralsario.models.PaymentResultItems;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.network.JsonUtils;
import com.ralsario.util.DialogHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the payment-status reply for an order in CartOrderListAdapter's list.
 */
class PaymentStatusListener implements JsonArrayCallback {

    final CartOrderListAdapter owner;
    final OrderBean order;

    PaymentStatusListener(CartOrderListAdapter owner, final OrderBean order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onFailure(VolleyError error) {
        DialogHelper.dismissDialog(owner.loadingDialog);
    }

    @Override
    public void onArrayLoaded(final JSONArray jsonArray) {
        // Any exception, such as a missing Body or a non-numeric Status, is printed and a dialog
        // is shown whose confirmation reloads the orders.
        // The dialog is dismissed before parsing starts.
        try {
            DialogHelper.dismissDialog(owner.loadingDialog);
            // Only the first element of the reply is read; any later command groups are ignored.
            JSONObject jsonObject = jsonArray.optJSONObject(0);
            // The Body string is parsed into a map, so every field, including the nested
            // PaymentResultItems, arrives as a string.
            Map<String, String> maps = JSON.parseObject(
                    jsonObject.getString("Body"),
                    new PayStatusTypeReference(this));
            // Integer.valueOf throws on a missing Status, and the catch below handles it.
            int status = Integer.valueOf(maps.get("Status"));
            // A Status other than 0, 1 or 2 closes the dialog and does nothing else.
            switch (status) {
                case 0:
                    // An empty or absent PaymentResultItems, or one that parses to null, ends the
                    // handling with no dialog.
                    if (!TextUtils.isEmpty(maps.get("PaymentResultItems"))) {
                        PaymentResultItems items = JsonUtils.parseObject(
                                maps.get("PaymentResultItems"),
                                PaymentResultItems.class);
                        if (items != null) {
                            switch (items.getPaymentStatus()) {
                                case 1:
                                case 2:
                                case 4:
                                    owner.recordCartEvent(order);
                                    // Carries the order's restaurant name, serial number, address,
                                    // subtotal and restaurant id, the id converted to a string.
                                    CartInformation cartInformation = new CartInformation();
                                    cartInformation
                                            .setRestaurantName(order.RestaurantName);
                                    cartInformation
                                            .setSerialNo(order.SerialNo);
                                    cartInformation
                                            .setAddress(order.Address);
                                    cartInformation
                                            .setSubTotal(order.Subtotal);
                                    cartInformation
                                            .setRestaurantID(String.valueOf(order.RestaurantID));
                                    // 跳转至支付方式选择页面
                                    Intent intent = new Intent(owner.cart,
                                            SelectPayMethodActivity.class);
                                    intent.putExtra("CartInfo", cartInformation);
                                    owner.cart.startActivity(intent);
                                    break;
                                // State 3 refreshes the list without opening the payment screen.
                                case 3:
                                    owner.cart.loadOrders(false);
                                    break;
                                // Other payment states leave the screen as it is.
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                case 1:
                    DialogHelper
                            .showSingleButtonDialog(
                                    owner.cart,
                                    "您的状态存在问题，\n请重新登录后再进行该操作",
                                    "查看订单列表",
                                    new OrderListRedirectListener(this));
                    break;
                case 2:
                    // The message text comes straight from the server's Tips field.
                    String tips = maps.get("Tips");
                    DialogHelper.showSingleButtonDialog(owner.cart, tips,
                            "确定", new PaymentTipsConfirmListener(this));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error dialog follows the stack trace, and it also appears for failures thrown by
            // startActivity inside the try.
            DialogHelper.showSingleButtonDialog(owner.cart,
                    "订单状态获取失败，请稍后重试", "确定",
                    new PaymentTipsConfirmListener(this));
        }
    }
}
