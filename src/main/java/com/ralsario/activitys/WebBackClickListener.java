/*
 * Back button for the web activity. It goes back one step in the WebView history when it can. It
 * finishes the activity only when there is no WebView or no earlier page.
 */
package com.ralsario.activitys;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {

    final RalsaRioWebActivity activity;

    WebBackClickListener(RalsaRioWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
                activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
