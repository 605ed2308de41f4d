/*
 * Handles page errors and link clicks for the WebView on the balance payment result page. It works
 * directly on the activity's mScrollView, mLinearLayoutForWebView, mWebView and firstLoad fields,
 * so these must be ready before the WebView starts loading.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 余额支付成功页面WebView的WebViewClient
 */
class BalancePaymentWebViewClient extends WebViewClient {
    final BalancePaymentSuccessAty activity;

    /**
     * Webview Client 的默认构造方法
     *
     */
    BalancePaymentWebViewClient(BalancePaymentSuccessAty balancepaymentsuccessaty)
    {
        activity = balancepaymentsuccessaty;
    }

    /**
     * 接收到错误的回调事件，隐藏WebView所在区域
     *
     */
    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        super.onReceivedError(webview, i, s, s1);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the scroll view keeps its full width but
        // shrinks to its content once the WebView area is hidden.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        activity.mScrollView.setLayoutParams(layoutparams);
        activity.mLinearLayoutForWebView.setVisibility(View.GONE);
    }

    /**
     * 首次加载的url在当前WebView中打开，之后的链接跳转到新页面打开
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Only the first URL opens in place; firstLoad is cleared after that, so later links
        // open in RalsaRioWebActivity.
        if(activity.firstLoad)
        {
            activity.mWebView.loadUrl(s);
            activity.firstLoad = false;
        } else
        {
        	//通过intent跳转到DaoJiaWebActivity中打开
            Intent intent = new Intent(activity, RalsaRioWebActivity.class);
            intent.putExtra("url", s);
            activity.startActivity(intent);
        }
        // In both branches, returning true tells the WebView that the URL was handled here, so the
        // WebView does not load it itself.
        return true;
    }
}
