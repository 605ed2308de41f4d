/*
 * A RecyclerView whose setHeaderView jumps straight to a given adapter position, used to bring a
 * group's first row to the top of the list.
 */
package com.ralsario.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 菜品列表：setHeaderView 把某组的第一行（组头所在行）滚到列表顶端。
 */
public class FoodRecyclerView extends RecyclerView {

	public FoodRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeaderView(int position) {
		// Stopping any fling first keeps an ongoing scroll from moving the list away right after
		// the jump.
		stopScroll();
		// LinearLayoutManager can pin the row at offset 0, the very top; other managers only
		// guarantee it becomes visible.
		LayoutManager layoutManager = getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
		} else if (layoutManager != null) {
			layoutManager.scrollToPosition(position);
		}
	}
}
