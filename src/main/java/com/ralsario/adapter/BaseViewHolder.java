/*
 * Wraps one list row view, caches its child views by id and offers chainable setters to fill them,
 * so binding code can chain calls such as setText2(...).setVisibility2(...). The holder stores
 * itself as the row view's tag, which lets getOrCreate return the same holder when a
 * ListView-style adapter passes back a recycled convertView. It is also the click, long-click and
 * checked-change listener: a bind*Listener call registers it on a child, and each event goes to
 * the ItemClickCallbacks with the position last given to setPosition. setPosition and setListener
 * must therefore be called on every bind for events to report the right row.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.listener.ItemClickCallbacks;

/**
 * ViewHolder base class.
 * BaseViewHolder object is attached to the view, and don't use anonymous Listener, instead of implements interface method.
 */
public class BaseViewHolder implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Child views already looked up, keyed by view id; findView fills it lazily, so each id is
     * searched in the hierarchy only once.
     */
    protected final SparseArray<View> views = new SparseArray<>();
    protected Object data;
    protected int position;
    protected Context context;
    protected View itemView;
    protected boolean enabled;
    protected ItemClickCallbacks listener;

    public BaseViewHolder(View itemView) {
        this.enabled = true;
        this.itemView = itemView;
        this.context = this.itemView.getContext();
        // getOrCreate reads this tag back and casts it, so the tag must remain the holder.
        this.itemView.setTag(this);
    }

    /**
     * Inflates against the parent so the row gets its layout parameters, but with attachToRoot
     * false, so the list adds the row itself.
     */
    public BaseViewHolder(ViewGroup parent, int layout) {
        this.itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        this.context = parent.getContext();
        this.itemView.setTag(this);
    }

    public static BaseViewHolder fromView(View view) {
        return new BaseViewHolder(view);
    }

    /**
     * Returns a new holder when there is no recycled view, otherwise the holder kept in the
     * recycled view's tag; convertView must have been made by this class, or the cast fails.
     */
    public static BaseViewHolder getOrCreate(View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            return new BaseViewHolder(parent, layout);
        } else {
            return (BaseViewHolder) convertView.getTag();
        }
    }

    public View getConvertView() {
        return itemView;
    }

    public BaseViewHolder setTextRes(@IdRes int id, @StringRes int textId) {
        TextView view = this.findView(id);
        view.setText(textId);
        return this;
    }

    /**
     * The key must be a resource id, because Android's View.setTag(int, Object) rejects keys that
     * are not.
     */
    public BaseViewHolder setTagWithKey(@IdRes int id, int key, Object value) {
        this.findView(id).setTag(key, value);
        return this;
    }

    public BaseViewHolder setBitmap(@IdRes int id, Bitmap bitmap) {
        ImageView view = this.findView(id);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setDrawable(@IdRes int id, Drawable drawable) {
        ImageView view = this.findView(id);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setText2(@IdRes int id, CharSequence text) {
        TextView view = this.findView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTag2(@IdRes int id, Object tag) {
        this.findView(id).setTag(tag);
        return this;
    }

    /**
     * The string is parsed as HTML, so markup such as <b> becomes styled text instead of literal
     * tags.
     */
    public BaseViewHolder setHtmlText(@IdRes int id, String html) {
        TextView view = this.findView(id);
        view.setText(Html.fromHtml(html));
        return this;
    }

    /**
     * Works for any view that implements Checkable; any other view fails the cast.
     */
    public BaseViewHolder setChecked2(@IdRes int id, boolean flag) {
        Checkable view = this.findView(id);
        view.setChecked(flag);
        return this;
    }

    /**
     * The three listener callbacks report this value, so it must be refreshed each time the holder
     * is bound to another row.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(ItemClickCallbacks listener) {
        this.listener = listener;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public BaseViewHolder setVisibility2(@IdRes int id, int visibility) {
        this.findView(id).setVisibility(visibility);
        return this;
    }

    public Object getData() {
        return this.data;
    }

    /**
     * Clicks on that child then reach onClick, which passes on the view and the stored position.
     */
    public void bindClickListener(@IdRes int viewId) {
        findView(viewId).setOnClickListener(this);
    }

    public BaseViewHolder setTextColorRes(@IdRes int viewId, @ColorRes int colorRes) {
        ((TextView) findView(viewId)).setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public void bindLongClickListener(@IdRes int viewId) {
        findView(viewId).setOnLongClickListener(this);
    }

    public BaseViewHolder setTextColor2(@IdRes int viewId, int textColor) {
        ((TextView) findView(viewId)).setTextColor(textColor);
        return this;
    }

    /**
     * A view that is not a CompoundButton gets no listener and raises no error.
     */
    public void bindCheckedListener(@IdRes int viewId) {
        if (findView(viewId) instanceof CompoundButton) {
            ((CompoundButton) findView(viewId)).setOnCheckedChangeListener(this);
        }
    }

    /**
     * The first call for an id searches the row and caches the result, and later calls return the
     * cached view. The type comes from the call site, so a mismatch throws ClassCastException
     * there, and an id that is not in the row yields null.
     */
    public <T extends View> T findView(@IdRes int id) {
        View view = this.views.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            this.views.put(id, view);
        }

        return (T) view;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int bgRes) {
        findView(viewId).setBackgroundResource(bgRes);
        return this;
    }

    public ImageView getImageView(@IdRes int viewId) {
        return (ImageView) findView(viewId);
    }

    public BaseViewHolder setBackgroundColor2(@IdRes int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    public TextView getTextView(@IdRes int viewId) {
        return (TextView) findView(viewId);
    }

    public BaseViewHolder setBackgroundColorRes(@IdRes int viewId, @ColorRes int colorRes) {
        findView(viewId).setBackgroundColor(context.getResources().getColor(colorRes));
        return this;
    }

    /**
     * set imageview resource with specified id
     *
     * @param viewId view id
     * @param resId  image id
     */
    public BaseViewHolder setImageRes(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);

        return this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChange(buttonView, position, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onViewItemClick(v, position);
        }
    }

    /**
     * Returns false when no listener is set, so the long press is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return listener != null && listener.onViewItemLongClick(v, position);
    }
}
