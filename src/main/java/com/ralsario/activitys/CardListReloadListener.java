/*
 * Connects the retry action of the card list's loading widget to the fragment, so each reLoading
 * call runs loadCardList again.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

/**
 * 卡券页面点击刷新控件时触发的回调接口
 */
class CardListReloadListener implements RequestLoading.ReLoading {
    final CardListFragment fragment;

    CardListReloadListener(CardListFragment cardlistfragment)
    {
        fragment = cardlistfragment;
    }

    @Override
    public void reLoading()
    {
        fragment.loadCardList();
    }
}
