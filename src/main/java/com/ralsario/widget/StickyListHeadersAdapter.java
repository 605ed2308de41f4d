/*
 * Adapter contract for the sticky-header list: each position reports a header ID and can build a
 * header view. Adjacent rows that share an ID form one group.
 */
package com.ralsario.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * StickyListHeadersListView 的适配器：相邻且 getHeaderId 相同的行共用一个分组头。
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * Returns the header view for the group containing position; convertView is a previous header
	 * view that may be reused.
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
