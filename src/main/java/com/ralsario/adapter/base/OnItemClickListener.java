/*
 * Typed row-click callback that receives the clicked row's entry and position.
 */
package com.ralsario.adapter.base;

/**
 * BaseListAdapter2 的行点击回调，带上该行的数据。
 */
public interface OnItemClickListener<T> {
	void onItemClick(T entry, int position);
}
