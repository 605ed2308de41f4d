/*
 * Connects the retry action of a RequestLoading widget to the account balance screen: each
 * reLoading call asks the activity to run loadProfile again.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

/**
 *  账户余额界面点击刷新控件时触发的回调接口
 */
class AccountBalanceReloadListener implements RequestLoading.ReLoading {
    final AccountBalanceActivity activity;

    AccountBalanceReloadListener(AccountBalanceActivity accountbalanceactivity)
    {
        activity = accountbalanceactivity;
    }

    @Override
    public void reLoading()
    {
        activity.loadProfile();
    }
}
