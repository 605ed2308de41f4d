/*
 * Holds one RecyclerView item and can resize it so that spanCount items fill the visible length of
 * the scroll axis. It wraps the item view in a BaseViewHolder helper for filling data. Taps and
 * long presses anywhere on the item go to an ItemClickCallbacks listener together with the adapter
 * position.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.listener.ItemClickCallbacks;

public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    protected RecyclerView recyclerView;
    protected Context context;
    protected BaseViewHolder helper;
    protected ItemClickCallbacks itemListener;

    public ClickableViewHolder(RecyclerView recyclerView, View itemView) {
        this(recyclerView, itemView, 0);
    }

    public ClickableViewHolder(RecyclerView recyclerView, View itemView, int spanCount) {
        super(itemView);

        // This reads the RecyclerView's size and layout manager, so the RecyclerView needs a
        // layout manager set and a measured size.
        if (spanCount > 0) { //条目在外层被调整为一屏可见几列
            ViewGroup.LayoutParams params = itemView.getLayoutParams() == null
                    ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : itemView.getLayoutParams();

            if (recyclerView.getLayoutManager().canScrollHorizontally()) {//横向
                // Integer division comes first, then both paddings are subtracted from each item;
                // e.g. width 1080, spanCount 3 and paddings of 24 give 360 - 48 = 312.
                params.width = recyclerView.getWidth() / spanCount - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            } else {//纵向
                params.height = recyclerView.getHeight() / spanCount - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
            }

            itemView.setLayoutParams(params);
        }

        this.recyclerView = recyclerView;
        context = recyclerView.getContext();

        helper = BaseViewHolder.fromView(itemView);

        //为整个条目设置监听器
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void setItemListener(ItemClickCallbacks listener) {
        this.itemListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed, and that value is passed on unchanged.
            itemListener.onViewItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemListener != null) {
            return itemListener.onViewItemLongClick(v, getAdapterPosition());
        }

        // With no listener, the long press is reported as not handled.
        return false;
    }

    /**
     * 获取帮助类，帮助填充数据
     */
    public BaseViewHolder getHelper() {
        return helper;
    }


}
