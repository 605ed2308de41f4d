/*
 * Wraps a StickyListHeadersAdapter as a plain ListAdapter whose positions, IDs, view types and
 * enabled states all come straight from the delegate. getView builds each row as a vertical
 * LinearLayout that holds the delegate's row view, with the group header view placed above it when
 * the row starts a group. Data-set notifications from the delegate are re-sent to this wrapper's
 * own observers, so the list refreshes when the delegate changes.
 */
package com.ralsario.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 装饰模式--适配器：行数、位置都和被包装的适配器一致；每组第一行的上方带上该组的头部，
 * 头部和行一起装在一个竖直的 LinearLayout 里。
 */
class AdapterWrapper extends BaseAdapter {

	/**
	 * Package-visible so StickyListHeadersListView can fetch header views for the pinned header.
	 */
	final StickyListHeadersAdapter mDelegate;
	private final Context mContext;

	AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
		mContext = context;
		mDelegate = delegate;
		// Without this forwarding, notifyDataSetChanged on the delegate would not reach the
		// ListView, which observes only this wrapper.
		delegate.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	/**
	 * A row starts a group when it is position 0 or its header ID differs from the previous row's.
	 * For IDs [1,1,2], positions 0 and 2 start groups.
	 */
	boolean isFirstInGroup(int position) {
		return position == 0 || mDelegate.getHeaderId(position) != mDelegate.getHeaderId(position - 1);
	}

	@Override
	public int getCount() {
		return mDelegate.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mDelegate.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return mDelegate.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return mDelegate.hasStableIds();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return mDelegate.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return mDelegate.isEnabled(position);
	}

	@Override
	public int getViewTypeCount() {
		// Passing the delegate's view types through keeps recycling correct: a recycled wrapper
		// holds an item view of the same type as the row being bound.
		return mDelegate.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return mDelegate.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is always a wrapper returned earlier by this method, so the cast holds.
		LinearLayout wrapper = (LinearLayout) convertView;
		View oldHeader = null;
		View oldItem = null;
		if (wrapper == null) {
			wrapper = new LinearLayout(mContext);
			wrapper.setOrientation(LinearLayout.VERTICAL);
		} else {
			// 复用的包装里：最后一个子控件是行，前面有的话是头部
			oldItem = wrapper.getChildAt(wrapper.getChildCount() - 1);
			// With one child there is no header; a recycled header from a group-start row is
			// offered to the delegate again only if this row also starts a group.
			oldHeader = wrapper.getChildCount() > 1 ? wrapper.getChildAt(0) : null;
		}
		// The delegate may return the recycled views themselves, which are still children of the
		// wrapper.
		View item = mDelegate.getView(position, oldItem, wrapper);
		View header = isFirstInGroup(position) ? mDelegate.getHeaderView(position, oldHeader, wrapper) : null;
		// Clearing first is required because addView refuses a view that already has a parent, and
		// the returned views may be the old children.
		wrapper.removeAllViews();
		if (header != null) {
			wrapper.addView(header);
		}
		wrapper.addView(item);
		return wrapper;
	}
}
