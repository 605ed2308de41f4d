/*
 * Lists unevaluated orders, today's first and history after, in one RecyclerView. The orders come
 * from two serializable extras. Deleting a history row goes through a confirm dialog, then
 * deleteHistoryOrder, whose callback removes the row. Reordering fetches the order detail through
 * GetOrderDetailsCallback, and openFoodPage then reads selectedOrder and orderDetail. A local
 * broadcast reports when an order has been evaluated, and removeOrder then drops it. onDestroy
 * undoes the receiver registration and clears the presenter's queue.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.AppConfig;
import com.ralsario.adapter.OrderListAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.listener.ViewPositionCallback;
import com.ralsario.models.OrderBean;
import com.ralsario.models.OrderDetail;
import com.ralsario.models.response.DeleteHistoryOrderResp;
import com.ralsario.models.response.GetOrderDetailsResp;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.DeleteHistoryOrderRequest;
import com.ralsario.request.OrderDetailApi;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 未评价订单列表: 由订单页的未评价提示条打开, 列出今日和历史订单中未评价的订单,
 * 可去评价、再来一单、删除历史订单
 */
public class NoEvaluateOrderActivity extends RalsaRioBaseActivity implements View.OnClickListener,
        ViewPositionCallback {

    /**
     * This is set to the activity itself and used by the callbacks for toasts and broadcasts.
     */
    Context activityContext;

    /**
     * Today's orders take adapter positions 0 up to their size minus 1, and history rows follow
     * them.
     */
    ArrayList<OrderBean> notEvaluateTodayOrders;

    ArrayList<OrderBean> notEvaluateHistoryOrders;

    OrderListAdapter orderAdapter;

    /**
     * It is created in initData and cleared in onDestroy so that no queued message runs after the
     * screen is gone.
     */
    NoEvaluateOrderHandler presenter;

    /**
     * 再来一单的订单
     */
    OrderBean selectedOrder;

    /**
     * openFoodPage sends this as order_detail when isOrderAgain is true.
     */
    OrderDetail orderDetail;

    private NoEvaluateOrderReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_evaluate_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityContext = this;
        presenter = new NoEvaluateOrderHandler(this);
        Intent intent = getIntent();
        // These are read unchanged from the extras, so the caller must supply both keys.
        notEvaluateTodayOrders = (ArrayList<OrderBean>) intent.getSerializableExtra("NotEvaluateTodayOrder");
        notEvaluateHistoryOrders = (ArrayList<OrderBean>) intent.getSerializableExtra("NotEvaluateHistoryOrder");

        ImageView leftButton = (ImageView) findViewById(R.id.left_button);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("未评价订单");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The same two list objects are also read and changed by removeOrder and the delete
        // callback.
        orderAdapter = new OrderListAdapter(this, this, notEvaluateTodayOrders, notEvaluateHistoryOrders);
        orderAdapter.setListener(this);
        recyclerView.setAdapter(orderAdapter);

        // 评价提交成功后由评价页广播, 带回已评价订单在列表中的位置
        receiver = new NoEvaluateOrderReceiver(this);
        // The receiver is registered here and unregistered in onDestroy, and the two must stay
        // paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("toCartRefreshFlag"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        }
    }

    /**
     * 删除历史订单前确认
     */
    @Override
    public void onViewPosition(View v, int position) {
        // Confirming the dialog passes this position on to the delete listener.
        DialogHelper.showConfirmDialogCancelable(this, getResources().getString(R.string.delete_order_str),
                getResources().getString(R.string.confirm), getResources().getString(R.string.cancel),
                new NoEvaluateDeleteClickListener(this, position), true);
    }

    /**
     * 删除历史订单, position 为在 notEvaluateHistoryOrders 中的下标
     */
    void deleteHistoryOrder(int position) {
        // The dialog object is handed to the callback, which closes it when the reply arrives.
        SpotsDialog dialog = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.delete_loading_msg_default));
        try {
            JSONArray jsonArray = new JSONArray();
            // The request carries the SerialNo of the order at this history index.
            jsonArray.put(new DeleteHistoryOrderRequest().buildDeleteHistoryOrderRequest(notEvaluateHistoryOrders.get(position).SerialNo));
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, jsonArray.toString(),
                    new NoEvaluateDeleteHistoryOrderCallback(this, dialog, position), DeleteHistoryOrderResp.class);
        } catch (AuthFailureError e) {
            // On this path the dialog is closed here, because no callback was set up to close it.
            DialogHelper.dismissDialog(dialog);
            e.printStackTrace();
        }
    }

    /**
     * 再来一单: 先取订单详情, 结果经 presenter 回到 openFoodPage
     */
    public void reorder(OrderBean bean) {
        // The network is checked before any dialog or state change, so an offline tap leaves
        // selectedOrder unchanged.
        if (!NetworkManager.isNetworkAvailable()) {
            ToastUtil.showToast(this, getResources().getString(R.string.prompt_error_network));
            return;
        }
        // This is stored before the request, because openFoodPage later reads it.
        selectedOrder = bean;
        SpotsDialog dialog = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.public_loading_msg_default));
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(new OrderDetailApi().createOrderDetailRequest(bean.CartID));
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, jsonArray.toString(),
                    new GetOrderDetailsCallback(this, dialog), GetOrderDetailsResp.class);
        } catch (AuthFailureError e) {
            DialogHelper.dismissDialog(dialog);
            ToastUtil.showToast(this, "再来一单失败, 请稍后重试");
            e.printStackTrace();
        }
    }

    /**
     * 打开下单餐厅; isOrderAgain 为 true 时带上订单详情再来一单
     */
    void openFoodPage(boolean isOrderAgain) {
        Intent intent;
        // A linked restaurant ("1" and a non-empty URL) opens the web page and ignores
        // isOrderAgain.
        if ("1".equals(selectedOrder.LinkEnable) && !TextUtils.isEmpty(selectedOrder.LinkUrl)) {
            intent = new Intent(this, RalsaRioWebActivity.class);
            intent.putExtra("isHiddenShare", true);
            intent.putExtra("url", selectedOrder.LinkUrl);
        } else {
            intent = new Intent(this, FoodNew.class);
            if (isOrderAgain) {
                intent.putExtra("order_again", true);
                intent.putExtra("order_detail", orderDetail);
            }
        }
        // These extras are added to both intents.
        intent.putExtra("restaurantName", selectedOrder.RestaurantName);
        intent.putExtra("restaurantID", selectedOrder.RestaurantID);
        intent.putExtra("AreaID", selectedOrder.AreaID);
        intent.putExtra("CityID", selectedOrder.CityID);
        intent.putExtra("order_from_cart", true);
        startActivity(intent);
    }

    /**
     * 移除已评价的订单, position 为今日订单在前、历史订单在后的列表位置
     */
    void removeOrder(int position) {
        // For example, with 2 today orders and position 3, history index 1 is removed and adapter
        // item 3 is reported.
        if (position < notEvaluateTodayOrders.size()) {
            notEvaluateTodayOrders.remove(position);
        } else {
            notEvaluateHistoryOrders.remove(position - notEvaluateTodayOrders.size());
        }
        orderAdapter.notifyItemRemoved(position);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Passing null removes every pending callback and message of the presenter.
        presenter.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
