/*
 * Keeps a list of items for a RecyclerView and turns each edit into the matching change
 * notification. Rows are inflated from layoutRes into ClickableViewHolder objects tagged with
 * holderType. On each bind, the holder's helper gets the click listener and position, then the
 * subclass's initViewHelper and bindItemData fill it with the item at that position.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.listener.ItemClickCallbacks;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView基础适配器，该类包含了负责提供该适配器所连接的项的的数据引用
 */
public abstract class BaseRecyclerAdapter<T>
        extends RecyclerView.Adapter {

    protected int holderType;
    protected Context context;
    protected int layoutRes;
    /**
     * Resource id of the theme's selectableItemBackground, resolved once in the constructor for
     * subclasses to apply to rows.
     */
    protected int selectableBackgroundRes;
    protected ItemClickCallbacks itemActionListener;
    protected RecyclerView recyclerView;
    protected List<T> items;
    private final TypedValue selectableBackgroundValue = new TypedValue();

    /**
     * Every other constructor chains here, so context, recyclerView, the empty list and the
     * resolved background are set whichever constructor is used.
     */
    public BaseRecyclerAdapter(final RecyclerView recyclerView) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.items = new ArrayList<T>();

        // Get a resolved selectableItemBackground
        this.context.getTheme().resolveAttribute(
                R.attr.selectableItemBackground, selectableBackgroundValue,
                true);
        this.selectableBackgroundRes = selectableBackgroundValue.resourceId;
    }

    /**
     * With the single-argument constructor layoutRes stays 0, so a subclass must set it before
     * buildViewHolder inflates rows.
     */
    public BaseRecyclerAdapter(RecyclerView recyclerView, int layoutRes) {
        this(recyclerView);
        this.layoutRes = layoutRes;
    }

    public BaseRecyclerAdapter(final RecyclerView recyclerView,
                               int itemLayoutRes, final List<T> items) {
        this(recyclerView, itemLayoutRes);
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter; null or empty input leaves it empty.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                   final int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                    final int position) {
        // The cast holds as long as holders come from buildViewHolder, which only creates
        // ClickableViewHolder.
        bindItemHolder((ClickableViewHolder) holder, position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so a row's id changes when items are inserted, removed or swapped
        // before it.
        return position;
    }

    public void setItemActionListener(final ItemClickCallbacks actionListener) {
        this.itemActionListener = actionListener;
    }

    public void appendItem(final T addedItem) {
        insertItem(items.size(), addedItem);
    }

    public void setItems(final List<T> addedItems) {
        items.clear();
        if (addedItems != null && !addedItems.isEmpty()) {
            items.addAll(addedItems);
        }
        // A null list just empties the adapter; the whole view is refreshed in either case.
        notifyDataSetChanged();
    }

    public void prependItem(final T addedItem) {
        insertItem(0, addedItem);
    }

    public void appendItems(final List<T> addedItems) {
        if (addedItems != null && !addedItems.isEmpty()) {
            items.addAll(addedItems);
            notifyDataSetChanged();
        }
    }

    public void prependItems(final List<T> addedItems) {
        if (addedItems != null && !addedItems.isEmpty()) {
            items.addAll(0, addedItems);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself; edits made through it skip the change notifications.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(final int position) {
        return items.get(position);
    }

    /**
     * indexOf compares with equals; if oldItem is absent it yields -1 and items.set throws
     * IndexOutOfBoundsException.
     */
    public void replaceItem(final T oldItem, final T newItem) {
        final int index = items.indexOf(oldItem);
        setItem(index, newItem);
    }

    public void setItem(final int position, final T newItem) {
        items.set(position, newItem);
        notifyItemChanged(position);
    }

    /**
     * Same lookup as replaceItem: an absent item gives -1 and removeItemAt throws.
     */
    public void removeItem(final T removedItem) {
        removeItemAt(items.indexOf(removedItem));
    }

    public void insertItem(int position, final T addedItem) {
        items.add(position, addedItem);
        notifyItemInserted(position);
    }

    public void swapItems(final int fromPosition, final int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeItemAt(final int index) {
        items.remove(index);
        // Removing index 2 of 5, for example, reports one row gone at 2, and rows 3 and 4 move up.
        notifyItemRangeRemoved(index, 1);
    }

    public int getHolderType() {
        return holderType;
    }

    public void setHolderType(final int holderType) {
        this.holderType = holderType;
    }

    protected abstract void bindItemData(
            BaseViewHolder holder,
            int positon, T t);

    /**
     * Called on every bind just before bindItemData, so per-row setup can reset the helper of a
     * reused view.
     */
    protected abstract void initViewHelper(
            final BaseViewHolder holder);

    public ClickableViewHolder buildViewHolder(
            final ViewGroup parent, final int viewType) {
        // Inflate the item layout and create the view holder.
        final View view = LayoutInflater.from(context).inflate(
                layoutRes, parent, false);
        return new ClickableViewHolder(recyclerView, view, holderType);
    }

    public void bindItemHolder(
            final ClickableViewHolder viewHolder, final int position) {
        viewHolder.setItemListener(itemActionListener);

        final BaseViewHolder helper = viewHolder.getHelper();

        helper.setPosition(position);
        helper.setData(itemActionListener);
        initViewHelper(helper);
        bindItemData(helper, position, getItem(position));
    }

}
