package com.ralsario.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 刷新购物车的监听
 */
public class FoodListFragment$ChangeFoodActivityVariable extends BroadcastReceiver {
    /**
     * Only the "isShowFoodDital" string has an effect. Senders must include the "bundle" extra.
     */
    final FoodListFragment fragment;

    public FoodListFragment$ChangeFoodActivityVariable(FoodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle receiverBundle = intent.getBundleExtra("bundle");
        String mString = receiverBundle.getString("string");
        // Stops item details from opening until initData runs again.
        if ("isShowFoodDital".equals(mString)) {
            //不能点击商品进入详情
            fragment.canShowDetail = false;
        }
    }
}
