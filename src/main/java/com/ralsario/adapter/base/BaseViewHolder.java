package com.ralsario.adapter.base;

import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView 行的 ViewHolder：行布局由 BaseListAdapter 按 convertView 复用，控件按 id 缓存。
 */
public class BaseViewHolder extends com.ralsario.adapter.BaseViewHolder {

	public BaseViewHolder(ViewGroup parent, int layout) {
		super(parent, layout);
	}

	public <T extends View> T getView(@IdRes int id) {
		return findView(id);
	}
}
