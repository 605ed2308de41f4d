/*
 * Controls the web view embedded in order details. A load error hides the web section and gives
 * the scroll view match-parent width and wrap-content height. Every link navigation is handed to
 * RalsaRioWebActivity instead of loading in this view.
 */
package com.ralsario.fragment;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.view.View;

import com.ralsario.activitys.RalsaRioWebActivity;

class OrderDetailsWebViewClient extends WebViewClient {
	final OrderDetailsFragment outerFragment;

	OrderDetailsWebViewClient(OrderDetailsFragment orderdetailsfragment) {
		outerFragment = orderdetailsfragment;
	}

	@Override
	public void onReceivedError(WebView webview, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(webview, errorCode, description, failingUrl);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		outerFragment.mScrollView.setLayoutParams(params);
		outerFragment.mLinearLayoutForWebView.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		Intent intent = new Intent(outerFragment.context,
				RalsaRioWebActivity.class);
		// The target address is passed to the new activity under the "url" extra.
		intent.putExtra("url", url);
		outerFragment.startActivity(intent);
		// Every link opens in RalsaRioWebActivity. Returning true keeps this WebView from loading
		// it.
		return true;
	}
}
