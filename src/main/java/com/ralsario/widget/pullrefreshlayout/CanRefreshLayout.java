/*
 * A SwipeRefreshLayout whose listener type adds nothing to the platform one; refreshComplete
 * simply stops the refresh indicator.
 */
package com.ralsario.widget.pullrefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局（包一个可滚动的内容控件）：下拉到位松手即回调 OnRefreshListener.onRefresh，
 * 数据回来后调用 refreshComplete 收起。
 */
public class CanRefreshLayout extends SwipeRefreshLayout {

	public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
	}

	public CanRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void refreshComplete() {
		setRefreshing(false);
	}
}
