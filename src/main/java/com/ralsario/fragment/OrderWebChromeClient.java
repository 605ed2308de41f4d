/*
 * Mirrors a WebView's load progress on the fragment's mProgressBar. The bar is shown and updated
 * while loading, then filled and hidden when progress reaches 100.
 */
package com.ralsario.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.view.View;

class OrderWebChromeClient extends WebChromeClient {
	final OrderDetailsFragment fragment;

	OrderWebChromeClient(final OrderDetailsFragment orderdetailsfragment) {
		fragment = orderdetailsfragment;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		// Only exactly 100 hides the bar. For example, 40 shows the bar at 40, and a later 100
		// fills it and sets it to GONE.
		if (newProgress == 100) {
			fragment.mProgressBar.setProgress(100);
			fragment.mProgressBar.setVisibility(View.GONE);
		} else {
			// If the bar was hidden by a finished load, a new load makes it visible again before
			// it is updated.
			if (fragment.mProgressBar.getVisibility() == View.GONE)
				fragment.mProgressBar.setVisibility(View.VISIBLE);
			fragment.mProgressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
