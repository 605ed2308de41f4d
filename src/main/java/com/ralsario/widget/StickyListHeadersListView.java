/*
 * A ListView that shows group headers from a StickyListHeadersAdapter. It wraps the adapter so
 * each group's first row carries its header inline. In dispatchDraw it also draws a copy of the
 * current group's header pinned to the top, pushed up as the next group's first row arrives.
 * Positions used for header lookup are list positions minus addHeaderView headers.
 */
package com.ralsario.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 带分组头的 ListView：每组第一行上方显示该组的头部；头部悬停时，当前组的头部固定画在顶端，
 * 被下一组的头部顶上去。行的位置与适配器一致，addHeaderView 加的头照常计入位置。
 */
public class StickyListHeadersListView extends ListView {

	private AdapterWrapper mAdapter;
	private boolean mAreHeadersSticky = true;
	private boolean mDrawingListUnderStickyHeader = true;
	private View mStickyHeader;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Headers appear only when the adapter goes through this overload, because the drawing code
	 * relies on mAdapter. The old pinned header is dropped so a view from the previous adapter is
	 * never recycled for the new one.
	 */
	public void setAdapter(StickyListHeadersAdapter adapter) {
		mStickyHeader = null;
		// SectionIndexer adapters get the SectionIndexerAdapterWrapper subclass instead of the
		// plain wrapper.
		mAdapter = adapter instanceof SectionIndexer ? new SectionIndexerAdapterWrapper(getContext(), adapter)
				: new AdapterWrapper(getContext(), adapter);
		super.setAdapter(mAdapter);
	}

	public void setAreHeadersSticky(boolean areHeadersSticky) {
		mAreHeadersSticky = areHeadersSticky;
		invalidate();
	}

	/**
	 * false 时列表内容不画到悬停头部的下面（顶端让出头部的高度）
	 */
	public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
		mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Adapter position of the first visible row; a negative value means an addHeaderView
		// header is at the top.
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		if (!mAreHeadersSticky || mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
			super.dispatchDraw(canvas);
			return;
		}
		// The pinned header view is recycled as convertView on each draw.
		mStickyHeader = mAdapter.mDelegate.getHeaderView(position, mStickyHeader, this);
		// Measured at the list's content width and its natural height, then laid out at the origin
		// and placed by translating the canvas.
		mStickyHeader.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int headerHeight = mStickyHeader.getMeasuredHeight();
		mStickyHeader.layout(0, 0, mStickyHeader.getMeasuredWidth(), headerHeight);
		// 下一组的第一行到了顶端附近，就把当前头部往上顶
		int top = getPaddingTop();
		for (int i = 1; i < getChildCount(); i++) {
			// Child i shows position + i because child 0 is the first visible row; the bound check
			// skips footer rows.
			int childPosition = position + i;
			if (childPosition < mAdapter.getCount() && mAdapter.isFirstInGroup(childPosition)) {
				// Example: a 40 px header and the next group's first row at top 30 give top -10,
				// so the pinned header is shifted 10 px up.
				top = Math.min(top, getChildAt(i).getTop() - headerHeight);
				break;
			}
		}
		if (mDrawingListUnderStickyHeader) {
			super.dispatchDraw(canvas);
		} else {
			canvas.save();
			// Clipping starts below the pinned header's bottom, so rows do not show beneath it.
			canvas.clipRect(0, top + headerHeight, getWidth(), getHeight());
			super.dispatchDraw(canvas);
			canvas.restore();
		}
		// The header is drawn after the rows so it sits on top of them, including the inline
		// header it duplicates.
		canvas.save();
		canvas.translate(getPaddingLeft(), top);
		mStickyHeader.draw(canvas);
		canvas.restore();
	}
}
