/*
 * Drives the progress bar of the balance payment result page from WebView load progress. The
 * client holds the activity and writes straight into its mProgressBar field, so that field must be
 * set before any page loads.
 */
package com.ralsario.activitys;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 余额支付成功页面WebView的ChromeClient
 */
class BalancePaymentChromeClient extends WebChromeClient {
    final BalancePaymentSuccessAty activity;

    
    /**
     * chromeClient的默认构造方法
     */
    BalancePaymentChromeClient(BalancePaymentSuccessAty balancepaymentsuccessaty)
    {
        activity = balancepaymentsuccessaty;
    }

    /**
     * 网页加载进度变化时更新进度条，加载完成后隐藏
     */
    @Override
    public void onProgressChanged(WebView webview, int i)
    {
        // At 100 the bar is filled and then hidden. Any lower value first shows a hidden bar
        // again, so a new load after a finished one makes it visible.
        if(i == 100)
        {
            activity.mProgressBar.setProgress(i);
            activity.mProgressBar.setVisibility(View.GONE);
        } else
        {
            if(activity.mProgressBar.getVisibility() == View.GONE)
                activity.mProgressBar.setVisibility(View.VISIBLE);
            activity.mProgressBar.setProgress(i);
        }
        super.onProgressChanged(webview, i);
    }

    /**
     * 接收到网页标题的回调
     */
    @Override
    public void onReceivedTitle(WebView webview, String s)
    {
        super.onReceivedTitle(webview, s);
    }
}
