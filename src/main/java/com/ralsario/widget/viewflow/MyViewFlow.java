/*
 * A ViewPager whose pages come from a plain Adapter's getView through FlowPagerAdapter, which
 * reuses removed pages and rebuilds them all when the data changes. A self-reposting runnable
 * advances one page every mTimeSpan while the timer is on. A touch down pauses it, and up or
 * cancel re-posts it. The indicator shows the current position modulo mSideBuffer. Registration of
 * the data observer follows attach and detach, tracked by mObserverRegistered.
 */
package com.ralsario.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.LinkedList;

/**
 * 轮播图：用普通 Adapter 的 getView 做页面（适配器可给出极大的条数实现无限循环），
 * 可按 setTimeSpan 的间隔自动翻页，手指按住时暂停。mSideBuffer 是实际的图片张数，
 * 指示器显示 位置 % mSideBuffer。
 */
public class MyViewFlow extends ViewPager {

	private Adapter mAdapter;
	private FlowPagerAdapter mPagerAdapter;
	/**
	 * Never below 1, because it is used as a modulus in updateIndicator.
	 */
	private int mSideBuffer = 1;
	private long mTimeSpan = 3000;
	private boolean mAutoFlow;
	private CircleFlowIndicator mIndicator;
	/** 外层的滚动控件，横向拖动轮播图时不让它拦截 */
	private ViewGroup mParentView;
	private float mDownX;
	private float mDownY;
	/**
	 * True while mDataSetObserver is registered on mAdapter, so registration and removal stay
	 * paired across setAdapter, attach and detach.
	 */
	private boolean mObserverRegistered;

	private final DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// getItemPosition returns POSITION_NONE, so this notification makes the pager rebuild
			// every page.
			mPagerAdapter.notifyDataSetChanged();
			updateIndicator();
		}
	};

	private final Runnable mAutoFlowRunnable = new Runnable() {
		@Override
		public void run() {
			if (mAdapter != null && mAdapter.getCount() > 1) {
				// Only steps when there are at least 2 items; the runnable still re-posts itself
				// either way, until removeCallbacks stops it.
				setCurrentItem(getCurrentItem() + 1, true);
			}
			postDelayed(this, mTimeSpan);
		}
	};

	public MyViewFlow(Context context) {
		this(context, null);
	}

	public MyViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
	}

	public void setAdapter(Adapter adapter) {
		if (mAdapter != null && mObserverRegistered) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		// A fresh pager adapter each time, so pages recycled from the previous adapter are not
		// handed to the new one's getView.
		mPagerAdapter = new FlowPagerAdapter();
		adapter.registerDataSetObserver(mDataSetObserver);
		mObserverRegistered = true;
		super.setAdapter(mPagerAdapter);
		updateIndicator();
	}

	public void setViewPager(ViewGroup parentView) {
		mParentView = parentView;
	}

	public void setmSideBuffer(int sideBuffer) {
		// Values below 1 become 1.
		mSideBuffer = Math.max(1, sideBuffer);
		updateIndicator();
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		mIndicator = indicator;
		updateIndicator();
	}

	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	public void setSelection(int position) {
		if (mAdapter != null && position < mAdapter.getCount()) {
			// A position at or past the item count is ignored, but the indicator is refreshed
			// anyway.
			setCurrentItem(position, false);
		}
		updateIndicator();
	}

	public void startAutoFlowTimer() {
		mAutoFlow = true;
		// Removing first keeps repeated starts from stacking several runnables, which would make
		// the pages advance faster.
		removeCallbacks(mAutoFlowRunnable);
		postDelayed(mAutoFlowRunnable, mTimeSpan);
	}

	public void stopAutoFlowTimer() {
		mAutoFlow = false;
		removeCallbacks(mAutoFlowRunnable);
	}

	private void updateIndicator() {
		if (mIndicator != null) {
			mIndicator.setCount(mSideBuffer);
			// Worked example: position 7 with 3 pictures lights dot 1.
			mIndicator.setCurrent(getCurrentItem() % mSideBuffer);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch down pauses the timer; only up or cancel resume it, and only if
			// startAutoFlowTimer was called and not stopped.
			removeCallbacks(mAutoFlowRunnable);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mAutoFlow) {
				postDelayed(mAutoFlowRunnable, mTimeSpan);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// When a move is more horizontal than vertical, the outer scroller is told not to
			// intercept, so it does not take over the horizontal drag.
			if (mParentView != null && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
				mParentView.requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-registers what onDetachedFromWindow unregistered, then refreshes the pages and the
		// indicator for any data changes missed while detached.
		if (mAdapter != null && !mObserverRegistered) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
			mObserverRegistered = true;
			mPagerAdapter.notifyDataSetChanged();
			updateIndicator();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The timer is stopped here and is not restarted on attach; startAutoFlowTimer has to be
		// called again.
		removeCallbacks(mAutoFlowRunnable);
		if (mAdapter != null && mObserverRegistered) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
			mObserverRegistered = false;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 把 Adapter 的 getView 接到 ViewPager 上，移出的页面留着给 getView 复用
	 */
	private class FlowPagerAdapter extends PagerAdapter {

		private final LinkedList<View> recycled = new LinkedList<View>();

		@Override
		public int getCount() {
			return mAdapter == null ? 0 : mAdapter.getCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// poll gives null when nothing has been recycled, so getView then creates a new view.
			View view = mAdapter.getView(position, recycled.poll(), container);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			// The removed page is queued and handed to the next instantiateItem as its
			// convertView.
			recycled.add((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// 数据变了就重建所有页面
			return POSITION_NONE;
		}
	}
}
