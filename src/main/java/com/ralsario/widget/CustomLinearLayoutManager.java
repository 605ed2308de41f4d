/*
 * Thin LinearLayoutManager subclass for the search list; it only forwards the context constructor.
 */
package com.ralsario.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 搜索页列表的 LinearLayoutManager。
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

	public CustomLinearLayoutManager(Context context) {
		super(context);
	}
}
