/*
 * A SwipeRefreshLayout that registers itself as its own refresh listener and turns a pull into
 * refreshStatus(1, 0) then refreshing(). finishRefreshing stops the indicator and then reports
 * refreshStatus(0, 0) then completeRefresh(), in that order.
 */
package com.ralsario.widget.pullrefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 首页的下拉刷新布局：下拉到位松手后依次回调 refreshStatus(1, 0)、refreshing()；
 * 数据回来后 finishRefreshing 收起，回调 refreshStatus(0, 0)、completeRefresh()。
 */
public class CircleRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

	public interface OnCircleRefreshListener {
		void completeRefresh();

		void refreshing();

		/**
		 * status 1：进入刷新；0：回到平常状态。arg 未用，为 0
		 */
		void refreshStatus(int status, int arg);
	}

	private OnCircleRefreshListener mListener;

	public CircleRefreshLayout(Context context) {
		this(context, null);
	}

	public CircleRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registered through super because this class's setOnRefreshListener overload takes the
		// other listener type and only stores it.
		super.setOnRefreshListener(this);
	}

	public void setOnRefreshListener(OnCircleRefreshListener listener) {
		mListener = listener;
	}

	@Override
	public void onRefresh() {
		if (mListener != null) {
			mListener.refreshStatus(1, 0);
			mListener.refreshing();
		}
	}

	/**
	 * 不在刷新中时什么也不做
	 */
	public void finishRefreshing() {
		// Only a refresh that is still running is finished, so calling this twice reports
		// completion once.
		if (!isRefreshing()) {
			return;
		}
		setRefreshing(false);
		if (mListener != null) {
			mListener.refreshStatus(0, 0);
			mListener.completeRefresh();
		}
	}
}
