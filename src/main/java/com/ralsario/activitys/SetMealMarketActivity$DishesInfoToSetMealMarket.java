package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsario.models.utils.RalsaRioSession;

/* 收到购物车path刷新广播 */
public class SetMealMarketActivity$DishesInfoToSetMealMarket extends BroadcastReceiver {

        /**
         * Held for the receiver's whole life. Registered only after initCarts, so carts and
         * selectedPosition are valid when it fires.
         */
        final SetMealMarketActivity hostActivity;

        public SetMealMarketActivity$DishesInfoToSetMealMarket(SetMealMarketActivity activity) {
            this.hostActivity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the selected tab's cart with the session cart object itself.
            hostActivity.carts.set(hostActivity.selectedPosition, RalsaRioSession.getInstance().getCurrentCart());
        }

    }
