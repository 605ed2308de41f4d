/*
 * Backs a ListView or GridView that uses one layout for every row. getView reuses the holder
 * stored on a recycled row, or builds a new one for the layout, then hands it to the subclass's
 * convert with the item and position. The caller's list is stored as given.
 */
package com.ralsario.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器：每行用同一个布局，子类在 convert 里绑定数据。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public Context context;
	public List<T> dataList;
	protected int layoutId;

	public BaseListAdapter(Context context, List<T> dataList, int layoutId) {
		this.context = context;
		this.dataList = dataList;
		this.layoutId = layoutId;
	}

	/**
	 * 把 item 绑定到 holder 的控件上
	 */
	public abstract void convert(BaseViewHolder holder, T item, int position);

	@Override
	public int getCount() {
		// A null list reports zero rows, so the view never asks getItem for a position.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes the recycled view's tag is a BaseViewHolder.
		BaseViewHolder holder = convertView == null ? new BaseViewHolder(parent, layoutId)
				: (BaseViewHolder) convertView.getTag();
		// 经 getItem 取数据，子类覆写 getItem/getCount（如多出的"添加"格）时也能对上
		convert(holder, (T) getItem(position), position);
		return holder.getConvertView();
	}
}
