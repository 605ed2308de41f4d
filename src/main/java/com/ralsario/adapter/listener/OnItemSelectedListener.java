/*
 * Selection callback that passes the chosen row's item, untyped, with its position.
 */
package com.ralsario.adapter.listener;

/**
 * 列表里某一行被选中时回调，带上该行的数据和位置。
 */
public interface OnItemSelectedListener {
	void onItemSelected(Object item, int position);
}
