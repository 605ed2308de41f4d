/*
 * Keeps link clicks inside the page by loading each clicked URL into the stored WebView.
 */
package com.ralsario.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 菜品详情网页: 页面内的链接都在同一个WebView中打开
 */
class DishesInfoWebViewClient extends WebViewClient {
	final WebView webView;

	DishesInfoWebViewClient(DishesInfoWeb activity, WebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView that the URL load has already been handled here.
		webView.loadUrl(url);
		return true;
	}
}
