/*
 * Callbacks for scroll end and for ObservableScrollView's new and old offsets.
 */
package com.ralsario.listener;

import com.ralsario.widget.ObservableScrollView;

public interface ScrollListener {
	void onScrollEnd();
	void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
