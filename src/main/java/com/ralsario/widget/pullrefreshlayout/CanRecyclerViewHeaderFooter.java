/*
 * A hidden FrameLayout that attachTo hooks to a RecyclerView's scroll events. When the user
 * scrolls to the last row, or to the first row in header mode, while loading is enabled and not
 * already under way, it shows itself, sets mLoading and calls onLoadMore once. loadMoreComplete
 * clears the flag and hides it again. If it is inflated with no children it gets a centred
 * spinner.
 */
package com.ralsario.widget.pullrefreshlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 上拉加载更多的提示条：attachTo 挂到列表上后，列表滚到最后一行且允许加载时显示出来并回调
 * onLoadMore，加载结束调用 loadMoreComplete 隐藏。提示内容可写在布局里，没有就显示一个转圈。
 */
public class CanRecyclerViewHeaderFooter extends FrameLayout {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener mLoadMoreListener;
	private boolean mLoadEnable = true;
	private boolean mLoading;
	private boolean mIsHeader;

	public CanRecyclerViewHeaderFooter(Context context) {
		this(context, null);
	}

	public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Hidden until a load starts.
		setVisibility(View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs only for an instance inflated from XML, so one built with the code
		// constructors gets no default spinner.
		if (getChildCount() == 0) {
			addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}

	/**
	 * isHeader 为 true 时在列表滚到第一行时加载（向上翻），否则滚到最后一行时加载
	 */
	public void attachTo(RecyclerView recyclerView, boolean isHeader) {
		mIsHeader = isHeader;
		// Each call adds another scroll listener; the list does not replace an earlier one.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				// 布局完成时也会回调一次 dy 为 0，只认手指滚动
				if (dy != 0) {
					checkLoadMore(view);
				}
			}
		});
	}

	private void checkLoadMore(RecyclerView view) {
		// mLoading stays true until loadMoreComplete, so extra scrolling at the end does not fire
		// onLoadMore again. Layout managers that are not LinearLayoutManager never trigger
		// loading.
		if (!mLoadEnable || mLoading || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
		int count = manager.getItemCount();
		boolean reachEnd = mIsHeader ? manager.findFirstVisibleItemPosition() == 0
				: manager.findLastVisibleItemPosition() == count - 1;
		// count > 0 matters: on an empty list findLastVisibleItemPosition returns -1, which equals
		// count - 1 = -1.
		if (count > 0 && reachEnd) {
			mLoading = true;
			setVisibility(View.VISIBLE);
			if (mLoadMoreListener != null) {
				mLoadMoreListener.onLoadMore();
			}
		}
	}

	public void setLoadMoreListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	public void setLoadEnable(boolean enable) {
		mLoadEnable = enable;
	}

	/**
	 * Re-arms loading, so the next scroll that reaches the end can fire onLoadMore again.
	 */
	public void loadMoreComplete() {
		mLoading = false;
		setVisibility(View.GONE);
	}
}
