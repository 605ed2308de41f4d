/*
 * Opens the list of unevaluated orders when the hint bar on the Cart screen is tapped. It keeps
 * the id strings and order lists captured when CartOrderCallback built the bar. On a tap it
 * narrows each list with Cart.filterOrdersByCartIds and passes both results to
 * NoEvaluateOrderActivity.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 未评价提示条点击后跳转到相应的评价列表界面的回调接口
 */
class NoEvaluateClickListener implements android.view.View.OnClickListener {
    /**
     * Gives access to the Cart screen through outer.cart, used to filter orders, start the
     * activity and hide the bar.
     */
    final CartOrderCallback outer;
    final ArrayList todayOrders;
    final String todayNotEvaluateIds;
    final ArrayList historyOrders;
    final String historyNotEvaluateIds;

    /**
     * 默认的构造方法 ,回调对象等参数的传递
     *
     */
    NoEvaluateClickListener(CartOrderCallback cartordercallback, String s, ArrayList arraylist, String s1, ArrayList arraylist1)
    {
        outer = cartordercallback;
        todayNotEvaluateIds = s;
        todayOrders = arraylist;
        historyNotEvaluateIds = s1;
        historyOrders = arraylist1;
    }

    /**
     * 点击的回调事件，并跳转到评价的页面
     */
    @Override
    public void onClick(View view)
    {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_commenttab");
        Intent intent = new Intent(outer.cart, NoEvaluateOrderActivity.class);
        // 按未评价订单id筛选出对应的订单
        ArrayList arraylist = outer.cart.filterOrdersByCartIds(todayNotEvaluateIds, todayOrders);
        ArrayList arraylist1 = outer.cart.filterOrdersByCartIds(historyNotEvaluateIds, historyOrders);
        // Both lists go through the Serializable overload of putExtra, so the orders they hold
        // must be serializable for the intent to be delivered.
        intent.putExtra("NotEvaluateTodayOrder", arraylist);
        intent.putExtra("NotEvaluateHistoryOrder", arraylist1);
        outer.cart.startActivity(intent);
        // The current date, formatted as yyyy-MM-dd, is stored against the account after the next
        // screen is started. The bar is then hidden at once without waiting for a reload.
        String s = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        AppPrefs.setNotEvaluationInfo(AppUtils.getAccount(), s);
        outer.cart.tv_no_evaluate.setVisibility(View.GONE);
    }
}
