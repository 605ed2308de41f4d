/*
 * Handles a tap on a filter row. It first logs an analytics event for the adapter's sortType: 0, 1
 * and 2 each have their own event, and other values log none. A second event is logged for the two
 * entries whose Name exactly matches one of two fixed labels. For those two entries a login screen
 * opens when the session is not logged in. The tap is then passed to the adapter's item listener
 * in every case.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.models.Filtrate;
import com.ralsario.models.utils.RalsaRioSession;

class FiltrateClickListener implements View.OnClickListener {
    final FiltrateAdapter adapter;
    final Filtrate filtrate;
    /**
     * The entry and position are fixed when the row is bound; getView makes a new listener each
     * time.
     */
    final int position;

    FiltrateClickListener(FiltrateAdapter adapter, Filtrate filtrate, int position) {
        this.adapter = adapter;
        this.filtrate = filtrate;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.sortType == 0) {
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_HomeSiftClass1");
        } else if (adapter.sortType == 1) {
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_HomeSiftSort");
        } else if (adapter.sortType == 2) {
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_HomeSiftDiscount");
        }
        if (TextUtils.equals(filtrate.Name, "我的收藏")) {
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Sift_ClickMyFavor");
        } else if (TextUtils.equals(filtrate.Name, "我的好评")) {
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Sift_ClickMyFiveStar");
        }

        if (TextUtils.equals(filtrate.Name, "我的收藏")
                || TextUtils.equals(filtrate.Name, "我的好评")) {
            // Opening the login screen does not stop the tap: the item listener below is still
            // called.
            if (!RalsaRioSession.getInstance().isLogined) {
                Intent intent = new Intent(adapter.context, LoginActivity.class);
                adapter.context.startActivity(intent);
            }
        }
        // The second argument is always 0.
        adapter.clickListener.MonItemClick(position, 0);
    }
}
