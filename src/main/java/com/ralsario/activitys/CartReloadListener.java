/*
 * Connects the retry action of the Cart screen's loading widget to loadOrders with false, so a
 * retry runs as a normal load, not a pull-to-refresh.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

/**
 * 我的订单页面点击刷新控件时触发的回调接口
 */
class CartReloadListener implements RequestLoading.ReLoading {
    final Cart cart;

    CartReloadListener(Cart cart1)
    {
        cart = cart1;
    }

    @Override
    public void reLoading()
    {
        cart.loadOrders(false);
    }
}
