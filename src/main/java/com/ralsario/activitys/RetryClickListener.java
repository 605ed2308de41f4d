/*
 * Dialog button handler that RestaurantHandler attaches to its message 1 dialog; clicking calls
 * goToLogin on the activity.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class RetryClickListener implements OnSingleButtonClickListener {
    final RestaurantHandler handler;
    final RestaurantActivity activity;
    
    RetryClickListener(RestaurantHandler handler, RestaurantActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }
    
    @Override
    public void onSingleClick() {
        activity.goToLogin();
    }
}
