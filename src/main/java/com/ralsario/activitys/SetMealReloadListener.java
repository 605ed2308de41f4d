/*
 * Retry hook for RequestLoading: reLoading calls SetMealMarketActivity's requestPackageList again
 * and resets no state of its own.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

class SetMealReloadListener implements RequestLoading.ReLoading {

    final SetMealMarketActivity activity;

    SetMealReloadListener(SetMealMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reLoading() {
        activity.requestPackageList();
    }
}
