/*
 * Reserves space above each group's first row and paints section headers over the list, keeping
 * the top group's header pinned until the next header pushes it off. Grouping comes only from
 * adapter.getHeaderId. Headers are built, measured and laid out once per id in headerCache, which
 * getItemOffsets and onDrawOver share, and onAnimationsFinished clears that cache so stale headers
 * are rebuilt from the current data.
 */
package com.ralsario.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.adapter.sticky.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组头部装饰：每组第一行上方留出头部的高度并画出头部，最上面一组的头部悬停在顶端，
 * 被下一组的头部顶上去。条目动画结束后丢掉缓存的头部，按新数据重建。
 */
public class ItemRefreshListener extends RecyclerView.ItemDecoration
		implements com.ralsario.adapter.listener.ItemRefreshListener {

	private final StickyHeaderAdapter adapter;
	/**
	 * Keyed by header id, so a group whose data changed keeps its old header view until the cache
	 * is cleared.
	 */
	private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<Long, RecyclerView.ViewHolder>();

	public ItemRefreshListener(StickyHeaderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAnimationsFinished() {
		headerCache.clear();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
			outRect.set(0, getHeader(parent, position).itemView.getHeight(), 0, 0);
		} else {
			outRect.setEmpty();
		}
	}

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		long lastHeaderId = RecyclerView.NO_ID;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position == RecyclerView.NO_POSITION) {
				continue;
			}
			long headerId = adapter.getHeaderId(position);
			// 第一个可见行画它所在组的头部（悬停），其后只在每组第一行画
			if (headerId == lastHeaderId || (i != 0 && !isFirstInGroup(position))) {
				continue;
			}
			lastHeaderId = headerId;
			View header = getHeader(parent, position).itemView;
			int top = getHeaderTop(parent, child, header, position, i);
			canvas.save();
			canvas.translate(child.getLeft(), top);
			header.draw(canvas);
			canvas.restore();
		}
	}

	private boolean isFirstInGroup(int position) {
		// Position 0 always starts a group; with header ids 5,5,7 only positions 0 and 2 are first
		// in their group.
		return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
	}

	@SuppressWarnings("unchecked")
	private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
		long key = adapter.getHeaderId(position);
		RecyclerView.ViewHolder holder = headerCache.get(key);
		if (holder == null) {
			holder = adapter.createHeaderViewHolder(parent);
			adapter.bindHeader(holder, position);
			View header = holder.itemView;
			ViewGroup.LayoutParams lp = header.getLayoutParams();
			int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
			// Width is forced to the list's width; a positive fixed layout height is used exactly,
			// otherwise the header sizes to its content.
			int heightSpec = lp != null && lp.height > 0
					? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
					: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			header.measure(widthSpec, heightSpec);
			// Laying the header out at the origin gives it a real height for getItemOffsets;
			// onDrawOver then places it by translating the canvas.
			header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
			headerCache.put(key, holder);
		}
		return holder;
	}

	/**
	 * 组内第一行的头部画在它正上方；悬停的头部停在顶端，下一组头部到达时随之上移。
	 */
	private int getHeaderTop(RecyclerView parent, View child, View header, int position, int layoutIndex) {
		int headerHeight = header.getHeight();
		int top = (int) child.getY() - headerHeight;
		if (layoutIndex == 0) {
			long currentId = adapter.getHeaderId(position);
			for (int i = 1; i < parent.getChildCount(); i++) {
				View next = parent.getChildAt(i);
				int nextPosition = parent.getChildAdapterPosition(next);
				if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != currentId) {
					int nextHeaderTop = (int) next.getY() - getHeader(parent, nextPosition).itemView.getHeight();
					// Pushing example with 50px headers: the first row at y=-30 gives top=-80,
					// which is clamped to 0. If the next group's row is at y=80, its header top is
					// 30, so min(0, 30-50) = -20 slides the pinned header up 20px.
					return Math.min(Math.max(0, top), nextHeaderTop - headerHeight);
				}
			}
			return Math.max(0, top);
		}
		return top;
	}
}
