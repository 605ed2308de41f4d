/*
 * Supplies group ids and header views; the decoration creates and binds one header per id, using
 * the first position that asks for it.
 */
package com.ralsario.adapter.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 给 RecyclerView 的分组悬停头部供数据：相邻且 getHeaderId 相同的行属于同一组。
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

	long getHeaderId(int position);

	T createHeaderViewHolder(ViewGroup parent);

	void bindHeader(T viewHolder, int position);
}
