/*
 * Holds one filter row's child views so FiltrateAdapter looks them up only when a row is inflated.
 * It is stored as the view's tag and read back when the row is recycled.
 */
package com.ralsario.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The type Filtrate view holder.
 */
class FiltrateViewHolder {

    final FiltrateAdapter adapter;
    /**
     * 布局
     */
    LinearLayout layout;
    /**
     * Icon
     */
    ImageView icon;
    /**
     * 名字
     */
    TextView name;
    /**
     * 数量
     */
    TextView count;
    /**
     * 右箭头
     */
    Button arrow;

    FiltrateViewHolder(FiltrateAdapter adapter) {
        this.adapter = adapter;
    }
}
