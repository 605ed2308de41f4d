/*
 * Drives a RecyclerView in which each view type gets a BaseAdapterItem from createItem. The item
 * inflates and binds the row, and ItemHolder pairs the item with its view. A subclass can report
 * more rows than data by overriding getDataCount, and those extra positions are bound with null.
 * Clicks go from ItemHolder to onItemClick, which keeps only data positions and calls both
 * listeners. setItems sends no change event, so refresh or notifyDataRange must follow.
 */
package com.ralsario.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.adapter.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器：每种 viewType 由 createItem 给出一个 BaseAdapterItem 负责建行和绑定。
 */
public abstract class BaseListAdapter2<T> extends RecyclerView.Adapter<BaseListAdapter2.ItemHolder> {

	protected Context context;
	/** 不为 null；传入 null 时用空表 */
	protected List<T> items;
	private OnItemClickListener<? super T> onItemClickListener;
	private OnItemSelectedListener onItemSelectedListener;

	public BaseListAdapter2(Context context, List<T> items) {
		this.context = context;
		this.items = items == null ? new ArrayList<T>() : items;
	}

	protected abstract BaseAdapterItem<T> createItem(int viewType);

	public int getDataCount() {
		return items.size();
	}

	public int getDataViewType(int position) {
		return 0;
	}

	@Override
	public int getItemCount() {
		return getDataCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Every row defaults to type 0, so a subclass with one row kind needs only createItem.
		return getDataViewType(position);
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each holder gets a new item instance, so item fields such as its bound views belong to
		// that one row.
		BaseAdapterItem<T> item = createItem(viewType);
		return new ItemHolder(this, item, item.createView(parent));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(ItemHolder holder, int position) {
		// For example, with 3 items and getDataCount returning 4, position 3 is bound with null.
		holder.item.onBindView(position < items.size() ? items.get(position) : null, position);
	}

	public void setItems(List<T> items) {
		this.items = items == null ? new ArrayList<T>() : items;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void notifyDataRange(int positionStart, int itemCount) {
		notifyItemRangeChanged(positionStart, itemCount);
	}

	public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
		onItemClickListener = listener;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	/**
	 * 只有对应一条数据的行才回调，提示行、加载更多行点了不算
	 */
	void onItemClick(int position) {
		// getAdapterPosition returns NO_POSITION, which is -1, while a row is pending layout or
		// removed, and this check drops that case too.
		if (position < 0 || position >= items.size()) {
			return;
		}
		T entry = items.get(position);
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(entry, position);
		}
		// When both listeners are set, both fire, with the click listener first.
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(entry, position);
		}
	}

	static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final BaseListAdapter2 adapter;
		final BaseAdapterItem item;

		ItemHolder(BaseListAdapter2 adapter, BaseAdapterItem item, View itemView) {
			super(itemView);
			this.adapter = adapter;
			this.item = item;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			adapter.onItemClick(getAdapterPosition());
		}
	}
}
