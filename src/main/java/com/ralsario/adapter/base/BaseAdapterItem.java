/*
 * Describes one row kind for BaseListAdapter2. A subclass names a layout and fills the @Bind
 * fields that ButterKnife injects, and createView builds that row once per holder.
 */
package com.ralsario.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * BaseListAdapter2 的一种行：给出布局，用 @Bind 拿到控件，再把一条数据绑上去。
 * 每个 ViewHolder 持有自己的一个实例。
 */
public abstract class BaseAdapterItem<T> {

	protected abstract int getLayoutId();

	/**
	 * 绑定一行；position 超出数据条数的行（如提示行、加载更多）收到的数据是 null
	 */
	public abstract void onBindView(T item, int position);

	View createView(ViewGroup parent) {
		// Passing the parent with attachToRoot false applies the parent's layout params without
		// adding the view to it.
		View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
		ButterKnife.bind(this, view);
		return view;
	}
}
