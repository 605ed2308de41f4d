/*
 * Connects the loading widget's retry action to the web activity, which reloads the current page.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

class ReloadListener implements RequestLoading.ReLoading {

    final RalsaRioWebActivity activity;

    ReloadListener(RalsaRioWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reLoading() {
        activity.reloadPage();
    }
}
