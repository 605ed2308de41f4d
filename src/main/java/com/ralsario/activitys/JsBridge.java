/*
 * Methods that page JavaScript can call. a closes the web page. b also closes the recharge screen
 * if its instance is set. c opens the share dialog on the UI thread.
 */
package com.ralsario.activitys;

import android.webkit.JavascriptInterface;

/**
 * js与java 交互桥
 */
class JsBridge {
    final RalsaRioWebActivity activity;
    public JsBridge(RalsaRioWebActivity activity) {
        this.activity = activity;
    }

    /**
     * 完成后  回前一页
     */
    @JavascriptInterface
    public void a(){
        activity.finish();
    }

    /**
     * 完成后  回根一页
     */
    @JavascriptInterface
    public void b(){
        activity.finish();
        if (AccountRecharge.instance != null) AccountRecharge.instance.finish();
    }

    /**
     * 在主线程中处理页面请求的弹窗
     */
    @JavascriptInterface
    public void c() {
        // JavaScript interface calls arrive on a background thread, so the dialog work is posted
        // to the activity handler.
        activity.handler.post(new DismissDialogRunnable(this));
    }
}
